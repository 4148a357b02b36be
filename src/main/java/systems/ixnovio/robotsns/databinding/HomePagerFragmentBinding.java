/*
 * Wraps a layout whose only view is its root, a HomeViewPager, and binds nothing to it. The pager
 * field exposes that root, and the dirty mask only satisfies the base class's rebind cycle.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import systems.ixnovio.robotsns.view.home.pager.HomeViewPager;

public class HomePagerFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the single slot is filled from the root's own
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final HomeViewPager pager;
    private long mDirtyFlags;

    public HomePagerFragmentBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // One slot, index 0, which is the root itself cast to HomeViewPager; a root of another
        // type throws ClassCastException.
        this.pager = (HomeViewPager) mapBindings(bindingComponent, root, 1, sIncludes, HomePagerFragmentBinding.sViewsWithIds)[0];
        this.pager.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and requests a pass, which only clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Clears the mask under the lock; there is nothing to write to the pager.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static HomePagerFragmentBinding bind(final View view, final DataBindingComponent component) {
        // Throws unless the root carries this layout's marker tag, so null or foreign tags are
        // refused.
        if (!"layout/home_pager_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomePagerFragmentBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
