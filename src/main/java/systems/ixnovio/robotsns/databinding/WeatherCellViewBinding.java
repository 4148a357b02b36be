/*
 * Binds the weather_cell_view layout: the constructor finds the root, a date text, an icon and a
 * rainfall text once, exposes the last three as public fields, and marks the binding dirty. It
 * holds no variables or listeners, so executeBindings only clears the flag and leaves the views as
 * they were.
 */
package systems.ixnovio.robotsns.databinding;

import android.view.View;

import systems.ixnovio.robotsns.R;

public class WeatherCellViewBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * date, icon and rainfallProbability take slots 1, 2 and 3; the root fills slot 0 without an
     * id entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final android.widget.TextView date;
    public final android.widget.ImageView icon;
    private final android.support.constraint.ConstraintLayout root;
    public final android.widget.TextView rainfallProbability;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.rainfallProbability, 3);
    }

    public WeatherCellViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots, and a view that mapBindings does not find leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.date = ((android.widget.TextView) bindings[1]);
        this.icon = ((android.widget.ImageView) bindings[2]);
        this.root = ((android.support.constraint.ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        this.rainfallProbability = ((android.widget.TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // There is one flag bit, and while it is set hasPendingBindings() returns true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and zeroes the flag under the lock and does nothing else, so hasPendingBindings
     * becomes false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Only a view tagged with the weather_cell_view layout string yields a binding; any other tag,
     * or none, throws.
     */
    public static WeatherCellViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/weather_cell_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new WeatherCellViewBinding(bindingComponent, view);
    }

    /**
     * Always returns false, as there is no variable to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
