/*
 * Gives direct access to the toolbar and the robot list view of
 * config_robotselect_wallpaper_fragment under a constraint layout root. Filling the list is left
 * to callers, because the binding sets no values.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import systems.ixnovio.robotsns.R;

/**
 * Binding for config_robotselect_wallpaper_fragment. It has no bound variables, so executeBindings() only clears
 * the bit that invalidateAll sets.
 */
public class ConfigRobotselectWallpaperFragmentBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until executeBindings() runs.
     */
    private long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final ListView wallpaperRobotList;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the list are found by id and go into slots 1 and 2. Slot 0 is the root,
        // whose binding tag the constructor clears.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.wallpaper_robot_list, 2);
    }

    public ConfigRobotselectWallpaperFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, matching the root plus the two id-mapped views. The casts below depend on
        // these indices.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.wallpaperRobotList = (ListView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier state with the single bit this class uses, then schedules
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ConfigRobotselectWallpaperFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for this layout. A mismatched or null tag throws.
        if ("layout/config_robotselect_wallpaper_fragment_0".equals(view.getTag())) {
            return new ConfigRobotselectWallpaperFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
