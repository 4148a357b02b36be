package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Stand-in for DBFlow 4's FlowConfig (DBFlow is not on a served registry): carries the
 * application context that FlowManager opens the databases with.
 */
public final class FlowConfig {
    private final Context context;

    private FlowConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}
