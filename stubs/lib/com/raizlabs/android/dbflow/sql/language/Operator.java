package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Stand-in for DBFlow 4's Operator: one column compared with one value, e.g. {@code `code`=?}.
 */
public class Operator<T> implements SQLOperator {
    private final Property<T> property;
    private final String operation;
    private final Object value;

    public Operator(Property<T> property, String operation, Object value) {
        this.property = property;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> arguments) {
        // Binds the value as an argument; DBFlow's Operator writes the converted value into the
        // SQL text.
        query.append(property.getQuery()).append(operation).append('?');
        arguments.add(property.getDatabaseValue(value));
    }
}
