/*
 * Holds typed references to one schedule cell's views: a root LinearLayout and three TextViews
 * found by id when the binding is built. Nothing is bound to data; the dirty flags only track
 * whether a rebind is pending. bind checks the layout tag before wrapping a view.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class IntelligenceScheduleCellViewBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps each child view id to its slot in the mapBindings result; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView detail;
    public final LinearLayout rootLayout;
    public final TextView time;
    public final TextView title;
    /**
     * All bits start set, and the constructor's invalidateAll then narrows the flags to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.time, 2);
        viewsWithIds.put(R.id.detail, 3);
    }

    public IntelligenceScheduleCellViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then title, time and detail at 1, 2 and 3, as mapped in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.detail = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once the root has been found. setRootTag then links
        // this binding to it, so bind cannot wrap the same view again.
        this.rootLayout.setTag(null);
        this.time = (TextView) bindings[2];
        this.title = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped to zero under the lock, which leaves hasPendingBindings false
        // until the next invalidateAll.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock before the rebind is scheduled, so the scheduled pass finds the
            // flag.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static IntelligenceScheduleCellViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is missing or different causes the RuntimeException below instead of a
        // binding.
        if ("layout/intelligence_schedule_cell_view_0".equals(view.getTag())) {
            return new IntelligenceScheduleCellViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }
}
