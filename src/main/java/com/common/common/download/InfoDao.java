package com.common.common.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress records of the Downloader: one row per url and download thread with the bytes that
 * thread has written. Rows exist only while a download is unfinished.
 */
public class InfoDao {

    private DBOpenHelper helper;

    public InfoDao(Context context) {
        helper = new DBOpenHelper(context);
    }

    /**
     * Bytes written so far by thread thid of the url, 0 when there is no record.
     */
    public synchronized int queryDone(String path, int thid) {
        // The methods are synchronized because all threads of a Downloader write through this one
        // instance.
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT done FROM info WHERE path=? AND thid=?", new String[]{path, String.valueOf(thid)});
        int done = 0;
        if (c.moveToFirst()) {
            done = c.getInt(0);
        }
        c.close();
        return done;
    }

    public synchronized void saveDone(String path, int thid, int done) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // REPLACE on the (path, thid) key overwrites the thread's earlier count instead of adding
        // a row.
        db.execSQL("REPLACE INTO info(path, thid, done) VALUES(?, ?, ?)", new Object[]{path, thid, done});
    }

    /**
     * Removes the records of a finished download.
     */
    public synchronized void deleteAll(String path) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM info WHERE path=?", new Object[]{path});
    }

    /**
     * Urls of downloads that were started but not finished.
     */
    public synchronized List<String> queryUndone() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // DISTINCT because an unfinished url has one row per thread.
        Cursor c = db.rawQuery("SELECT DISTINCT path FROM info", null);
        List<String> list = new ArrayList<String>();
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    private static class DBOpenHelper extends SQLiteOpenHelper {

        DBOpenHelper(Context context) {
            super(context, "download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite key allows at most one progress row per url and thread.
            db.execSQL("CREATE TABLE info(path VARCHAR(1024), thid INTEGER, done INTEGER, PRIMARY KEY(path, thid))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
