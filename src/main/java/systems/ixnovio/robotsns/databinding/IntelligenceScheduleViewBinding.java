/*
 * Wraps the schedule layout's root ConstraintLayout and its single ViewPager, both located once in
 * the constructor. Nothing is bound to data; the flags only mark a pending rebind between
 * invalidateAll and executeBindings.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import systems.ixnovio.robotsns.R;

public class IntelligenceScheduleViewBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Holds a single entry that puts the pager in slot 1; slot 0 is always the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ViewPager pager;
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set, and invalidateAll in the constructor then reduces the flags to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.pager, 1);
    }

    public IntelligenceScheduleViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root, then the pager.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after lookup, so bind on this same view would now throw.
        this.rootLayout.setTag(null);
        this.pager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock. No view changes, because this layout binds no
        // data.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run once after construction or after invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static IntelligenceScheduleViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, leads to the RuntimeException.
        if ("layout/intelligence_schedule_view_0".equals(view.getTag())) {
            return new IntelligenceScheduleViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so the result is always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
