package com.raizlabs.android.dbflow.structure;

/**
 * Stand-in for DBFlow 4's InstanceAdapter: creates new instances of a model class.
 */
public abstract class InstanceAdapter<T> {
    public abstract T newInstance();
}
