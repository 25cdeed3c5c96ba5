// Stand-in for the LitePal ORM (org.litepal), which the Maven registry does not serve. It keeps the
// models in an Android SQLite database file, "litepal.db".
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class of models stored by LitePal. Each model class has a table named after the class (in
 * lower case) with an "id" integer primary key and one column per non-static, non-transient field
 * of a basic type (numbers, boolean, char, String, Date), named after the field. A field named
 * "id" is the primary key itself. Fields of other types (lists, other objects) are not stored.
 * Columns for fields added to a model later are added to its table on first use.
 */
public class DataSupport {
    private static final String ID = "id";
    private static final Set<Class<?>> checkedTables = new HashSet<>();

    /**
     * Row id of this object once saved; 0 while it is not stored.
     */
    private transient long baseObjId;

    /**
     * Inserts this object as a new row, or updates its row when it was saved before. The new row id
     * is also written to the model's own "id" field. Returns false when the database refused the
     * row.
     */
    public boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(getClass())) {
                putValue(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0) {
            return db.update(tableName(getClass()), values, ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long rowId = db.insert(tableName(getClass()), null, values);
        if (rowId == -1) {
            return false;
        }
        baseObjId = rowId;
        Field idField = idField(getClass());
        if (idField != null) {
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(this, (int) rowId);
                } else {
                    idField.set(this, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /**
     * Forgets that this object was saved, so the next save() inserts a new row.
     */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /**
     * Updates the columns named in values (keys are column names, i.e. field names) of the row with
     * the given id. Returns the number of rows changed.
     */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        SQLiteDatabase db = database(modelClass);
        return db.update(tableName(modelClass), values, ID + " = ?", new String[]{String.valueOf(id)});
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The database, with the model's table created or given its missing columns on first use.
     */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (checkedTables) {
            if (checkedTables.contains(modelClass)) {
                return db;
            }
            String table = tableName(modelClass);
            List<Field> fields = columnFields(modelClass);
            StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields) {
                create.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
            }
            db.execSQL(create.append(')').toString());

            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex).toLowerCase());
                }
            } finally {
                cursor.close();
            }
            // This stub adds missing columns on first use in each process. LitePal itself changes
            // tables only when the configured version rises.
            for (Field field : fields) {
                if (!existing.contains(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + ' '
                            + columnType(field.getType()));
                }
            }
            checkedTables.add(modelClass);
        }
        return db;
    }

    /**
     * Stored fields of the model and its superclasses below DataSupport, without the id field.
     */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || ID.equalsIgnoreCase(field.getName()) || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
                        field.setAccessible(true);
                        return field;
                    }
                }
            }
        }
        return null;
    }

    /**
     * SQLite column type for a field type, or null when the type is not stored.
     */
    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        // Every other type gives null, so object associations and collection fields are dropped.
        // LitePal itself maps those to foreign keys and extra tables.
        return null;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, value.toString());
        }
    }
}
