package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Stand-in for DBFlow 4's FlowManager: loads the app's GeneratedDatabaseHolder and hands out the
 * databases and model adapters registered in it.
 */
public final class FlowManager {
    private static final String HOLDER_CLASS = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Loads the generated holder. A later call starts over with the new context, closing the
     * databases opened before it.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        if (holder != null) {
            holder.close();
        }
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER_CLASS).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load " + HOLDER_CLASS, e);
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return config.getContext();
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = holder == null ? null : holder.getDatabaseForTable(table);
        if (database == null) {
            // DBFlow throws its own InvalidDBConfiguration here; this stub throws
            // IllegalStateException.
            throw new IllegalStateException("Model " + table.getName() + " is not registered with a Database");
        }
        return database;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static <T> InstanceAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }
}
