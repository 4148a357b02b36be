package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Stand-in for DBFlow 4's TypeConvertedProperty: a column whose model type V is stored as type T
 * through a TypeConverter; conditions on it compare the stored form.
 */
public class TypeConvertedProperty<T, V> extends Property<V> {
    /** Finds the converter through the adapter of the model class. */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getDatabaseValue(Object value) {
        return convertToDB ? getter.getTypeConverter(getTable()).getDBValue(value) : value;
    }
}
