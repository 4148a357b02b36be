/*
 * Wraps a generic layout consisting of a root ConstraintLayout and one ListView, both found in the
 * constructor. No values are bound; the dirty flags only mark whether a rebind is outstanding.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import systems.ixnovio.robotsns.R;

public class ListviewLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Holds a single mapping that puts the list in slot 1; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ListView list;
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set until the constructor's invalidateAll sets the flags to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.list, 1);
    }

    public ListviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, the root and the list. If the view with R.id.list is not a ListView, the cast
        // below fails.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.list = (ListView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after lookup, and setRootTag then stores this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock ends the pending state; no view is touched.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings pass.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static ListviewLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag, including one with a null tag, gets the RuntimeException.
        if ("layout/listview_layout_0".equals(view.getTag())) {
            return new ListviewLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }
}
