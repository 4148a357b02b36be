package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Stand-in for DBFlow 4's Property: a column of a model's table, from which conditions are made.
 */
public class Property<T> implements IProperty<Property<T>> {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return "`" + columnName + "`";
    }

    /** The value as it is stored in the column. */
    public Object getDatabaseValue(Object value) {
        return value;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> like(String value) {
        return new Operator<>(this, " LIKE ", value);
    }
}
