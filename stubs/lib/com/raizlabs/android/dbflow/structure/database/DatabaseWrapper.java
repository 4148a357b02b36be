package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for DBFlow 4's DatabaseWrapper: an open SQLite database. Query values are bound as
 * parameters with their own types (a Boolean as 1 or 0), never written into the SQL text.
 */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    public FlowCursor rawQuery(String query, final Object[] arguments) {
        return FlowCursor.from(database.rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            bindAll(sqliteQuery, arguments);
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query, null, null));
    }

    public int executeUpdateDelete(String sql, Object[] arguments) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bindAll(statement, arguments);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void bindAll(SQLiteProgram program, Object[] arguments) {
        for (int i = 0; i < arguments.length; i++) {
            Object value = arguments[i];
            int index = i + 1;
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Boolean) {
                program.bindLong(index, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                program.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(index, ((Number) value).longValue());
            } else {
                program.bindString(index, value.toString());
            }
        }
    }
}
