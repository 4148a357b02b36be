/*
 * Holds typed references to the profile fragment layout: a root FrameLayout with a support
 * Toolbar, an introduction TextView and a ListView, all resolved once in the constructor. Nothing
 * is bound to data; the dirty flags only indicate a pending rebind. bind returns a binding only
 * for a root tagged for this layout.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class ProfileFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps toolbar, profileIntroduction and profileListView to slots 1, 2 and 3; slot 0 is the
     * root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final FrameLayout rootLayout;
    public final TextView profileIntroduction;
    public final ListView profileListView;
    public final Toolbar toolbar;
    /**
     * Starts with all bits set until the constructor's invalidateAll sets the flags to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.profileIntroduction, 2);
        viewsWithIds.put(R.id.profileListView, 3);
    }

    public ProfileFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, the root plus three ids. For example, R.id.profileListView maps to 3, so
        // profileListView is bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once the root has been found; setRootTag then stores
        // this binding on the root, so bind on this view would now throw.
        this.rootLayout.setTag(null);
        this.profileIntroduction = (TextView) bindings[2];
        this.profileListView = (ListView) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step; no view is updated.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock as the writers, so the check sees their latest flags.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock before the rebind is scheduled.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static ProfileFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag ends in the RuntimeException below.
        if ("layout/profile_fragment_0".equals(view.getTag())) {
            return new ProfileFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
