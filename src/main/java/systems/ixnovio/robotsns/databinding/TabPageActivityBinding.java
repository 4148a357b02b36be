/*
 * Binds the tab_page_activity layout by finding its root, a MainTabViewPager and a TabLayout once,
 * and exposes the pager and tabs as public fields. There are no variables or listeners, and the
 * flag methods only mark and clear pending work, so executeBindings changes no view.
 */
package systems.ixnovio.robotsns.databinding;

import android.view.View;

import systems.ixnovio.robotsns.R;

public class TabPageActivityBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * pager takes slot 1 and tabs slot 2; the root fills slot 0 without an id entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final systems.ixnovio.robotsns.view.main.MainTabViewPager pager;
    public final android.support.design.widget.TabLayout tabs;
    private final android.support.constraint.ConstraintLayout root;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.tabs, 2);
    }

    public TabPageActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots, and a pager or tabs view that mapBindings does not find leaves
        // its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.pager = (systems.ixnovio.robotsns.view.main.MainTabViewPager) bindings[1];
        this.tabs = (android.support.design.widget.TabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every bit with 0x1 and asks for a pass, which will only clear it again.
     */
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Returns a new binding only for a view tagged with the tab_page_activity layout string. Any
     * other tag, null included, throws.
     */
    public static TabPageActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/tab_page_activity_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new TabPageActivityBinding(bindingComponent, view);
    }

    /**
     * There is no variable, so every id returns false.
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
