/*
 * Wraps config_wallpaper_fragment under a constraint layout root and holds its background image, a
 * toolbar, a plain View named viewAlpha and the wallpaper list. Callers drive these views
 * directly, and the binding itself only tracks whether a rebind pass is pending.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import systems.ixnovio.robotsns.R;

/**
 * Binding for config_wallpaper_fragment. It has no bound variables, so executeBindings() only clears the bit
 * that invalidateAll sets.
 */
public class ConfigWallpaperFragmentBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView backgroundImage;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until executeBindings() runs.
     */
    private long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final View viewAlpha;
    public final ListView wallpaperList;

    static {
        sIncludes = null;
        // Each of the four children is located by id into slots 1 to 4. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.viewAlpha, 3);
        sViewsWithIds.put(R.id.wallpaper_list, 4);
    }

    public ConfigWallpaperFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the casts below assume backgroundImage at 1, toolbar at 2, viewAlpha at 3
        // and wallpaperList at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backgroundImage = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.viewAlpha = (View) bindings[3];
        this.wallpaperList = (ListView) bindings[4];
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit, and requestRebind then schedules the pass that clears it.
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

    public static ConfigWallpaperFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout passes. Any other tag, null included, throws a
        // RuntimeException.
        if ("layout/config_wallpaper_fragment_0".equals(view.getTag())) {
            return new ConfigWallpaperFragmentBinding(bindingComponent, view);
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
