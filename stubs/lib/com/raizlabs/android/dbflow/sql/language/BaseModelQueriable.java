package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4's BaseModelQueriable: runs a built query and loads its rows into models
 * through the table's adapter.
 */
public abstract class BaseModelQueriable<T> {
    private final Select select;
    private final Class<T> table;

    BaseModelQueriable(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    Select getSelect() {
        return select;
    }

    Class<T> getTable() {
        return table;
    }

    /** Writes the SQL of the query, adding its bound values to the arguments. */
    abstract void appendQuery(StringBuilder query, List<Object> arguments);

    private FlowCursor query(DatabaseWrapper database) {
        StringBuilder query = new StringBuilder();
        List<Object> arguments = new ArrayList<>();
        appendQuery(query, arguments);
        return database.rawQuery(query.toString(), arguments.toArray());
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(adapter.getWritableDatabase())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /** The first row of the query, or null when it has none. */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query(adapter.getWritableDatabase())) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    /** True when the query finds a row; for a COUNT query, when the count is above 0. */
    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database)) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !select.isCount() || cursor.getLong(0) > 0;
        }
    }
}
