package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4's ModelSaver: runs the adapter's statements for one model. save updates
 * the row when it exists and inserts it otherwise.
 */
public class ModelSaver<T> {
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    public boolean save(T model) {
        return modelAdapter.exists(model) ? update(model) : insert(model) > -1;
    }

    /** Returns the new row id, or -1 when the insert failed. */
    public long insert(T model) {
        DatabaseStatement statement = modelAdapter.getWritableDatabase().compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public boolean update(T model) {
        DatabaseStatement statement = modelAdapter.getWritableDatabase().compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /** Deletes the row that the adapter's primary condition clause selects. */
    public boolean delete(T model) {
        StringBuilder query = new StringBuilder("DELETE FROM ").append(modelAdapter.getTableName()).append(" WHERE ");
        List<Object> arguments = new ArrayList<>();
        modelAdapter.getPrimaryConditionClause(model).appendConditionToQuery(query, arguments);
        DatabaseWrapper database = modelAdapter.getWritableDatabase();
        return database.executeUpdateDelete(query.toString(), arguments.toArray()) != 0;
    }
}
