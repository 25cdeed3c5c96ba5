// Stand-in for the LitePal ORM (org.litepal), which the Maven registry does not serve. It keeps the
// models in an Android SQLite database file, "litepal.db".
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Entry point: the Application calls initialize(Context) once in onCreate, before any model is
 * saved. Tables are made per model class on first use (see DataSupport).
 */
public class LitePal {
    /**
     * The name and version are fixed. LitePal itself reads both from litepal.xml, and this stub
     * reads no configuration.
     */
    private static final String DB_NAME = "litepal.db";
    private static final int DB_VERSION = 1;

    private static Context context;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The writable database; throws if initialize was not called.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are created per model class when first used.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
