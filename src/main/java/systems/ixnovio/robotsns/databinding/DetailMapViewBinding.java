/*
 * Exposes the CustomMapView and the map link icon of detail_map_view under a constraint layout
 * root. The binding sets no values on them, so callers configure the map directly.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.home.content.CustomMapView;

/**
 * Binding for detail_map_view. It has no bound variables, so executeBindings() only clears the bit that
 * invalidateAll sets.
 */
public class DetailMapViewBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView mapLinkIcon;
    public final CustomMapView mapView;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until executeBindings() runs.
     */
    private long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // The map view and the icon are located by id into slots 1 and 2. Slot 0 is the root,
        // whose binding tag the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.mapLinkIcon, 2);
    }

    public DetailMapViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, mapView 1 and mapLinkIcon 2, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mapLinkIcon = (ImageView) bindings[2];
        this.mapView = (CustomMapView) bindings[1];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit and schedules executeBindings, which clears it.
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

    public static DetailMapViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for detail_map_view is accepted. Any other tag, null included,
        // throws.
        if ("layout/detail_map_view_0".equals(view.getTag())) {
            return new DetailMapViewBinding(bindingComponent, view);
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
