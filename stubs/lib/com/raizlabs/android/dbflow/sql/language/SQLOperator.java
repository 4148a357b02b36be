package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow 4's SQLOperator: a condition that writes itself into a WHERE clause with
 * a "?" for each value, adding the values to the arguments in the same order.
 */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> arguments);
}
