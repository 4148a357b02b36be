/*
 * Binds the select_view layout, which has no variables or listeners. The constructor finds the
 * outer and inner ConstraintLayouts and four row views once, and exposes the rows as public
 * fields. invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags, so a rebind changes no view.
 */
package systems.ixnovio.robotsns.databinding;

import android.view.View;

import systems.ixnovio.robotsns.R;

public class SelectViewBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the four row ids slots 2 to 5. The two layouts in slots 0 and 1 have no entry here,
     * and their tags are cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until the constructor's invalidateAll()
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final android.view.View row1;
    public final android.view.View row2;
    public final android.view.View row3;
    public final android.view.View row4;
    private final android.support.constraint.ConstraintLayout innerLayout;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.row1, 2);
        sViewsWithIds.put(R.id.row2, 3);
        sViewsWithIds.put(R.id.row3, 4);
        sViewsWithIds.put(R.id.row4, 5);
    }
    public SelectViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: 0 is the outer layout, 1 the inner layout, and 2 to 5 hold row1 to
        // row4.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.support.constraint.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.innerLayout = ((android.support.constraint.ConstraintLayout) bindings[1]);
        this.innerLayout.setTag(null);
        this.row1 = ((android.view.View) bindings[2]);
        this.row2 = ((android.view.View) bindings[3]);
        this.row3 = ((android.view.View) bindings[4]);
        this.row4 = ((android.view.View) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
     * The flags are copied and cleared under the lock and then not read again, so afterwards
     * hasPendingBindings returns false until invalidateAll runs.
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
     * A view with another tag, or with no tag, makes this throw instead of returning a binding.
     */
    public static SelectViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/select_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new SelectViewBinding(bindingComponent, view);
    }

    /**
     * This class holds no variables, so every id is refused.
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
