package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Stand-in for DBFlow 4's DatabaseHolder: the generated subclass registers the type converters and
 * the databases; each database registers its tables here.
 */
public abstract class DatabaseHolder {
    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
    }

    void close() {
        for (DatabaseDefinition database : new LinkedHashSet<>(databaseForTable.values())) {
            database.close();
        }
    }
}
