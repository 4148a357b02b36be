package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The holder DBFlow's annotation processor generates for the app (written by hand, as the
 * processor does not run in this build): the Date converter and the app's one database.
 * FlowManager.init loads it by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        typeConverters.put(Date.class, new DateConverter());
        new AppDatabase_Database(this);
    }
}
