package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * Stand-in for DBFlow 4's From: a SELECT from one model's table.
 */
public class From<T> extends BaseModelQueriable<T> {
    From(Select select, Class<T> table) {
        super(select, table);
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> arguments) {
        query.append(getSelect().getQuery()).append("FROM ")
                .append(FlowManager.getModelAdapter(getTable()).getTableName());
    }
}
