/*
 * Wraps the lifelog pager layout: a root ConstraintLayout holding two ViewPagers, calendarPager
 * and pager, found by id once in the constructor. No data binding drives these views; the flags
 * only track a pending rebind. bind returns a binding only for a root carrying this layout's tag.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import systems.ixnovio.robotsns.R;

public class LifelogPagerFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Puts calendarPager in slot 1 and pager in slot 2; the root is always at slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ViewPager calendarPager;
    public final ViewPager pager;
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set, and the constructor's invalidateAll then narrows the flags to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.calendarPager, 1);
        viewsWithIds.put(R.id.pager, 2);
    }

    public LifelogPagerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots. calendarPager is bindings[1] and pager is bindings[2], so swapping the ids
        // in the static block would swap the two fields.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.calendarPager = (ViewPager) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root loses its layout tag after lookup and is then linked to this binding by
        // setRootTag.
        this.rootLayout.setTag(null);
        this.pager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are reset under the lock; this layout has nothing to apply to its views.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings and invalidateAll use.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the scheduled pass observes it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static LifelogPagerFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's tag passes the check; any other value, null included, throws.
        if ("layout/lifelog_pager_fragment_0".equals(view.getTag())) {
            return new LifelogPagerFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
