package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow 4's SQLite: where queries start.
 */
public final class SQLite {
    private SQLite() {
    }

    /** SELECT of the given columns, or of all columns when none is given. */
    public static Select select(IProperty... properties) {
        return new Select(false, properties);
    }

    /** SELECT COUNT of the given columns, or COUNT(*) when none is given. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, properties);
    }
}
