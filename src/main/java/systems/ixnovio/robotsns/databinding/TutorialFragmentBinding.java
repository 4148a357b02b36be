/*
 * Binds the tutorial_fragment layout by finding a LinearLayout root, a ViewPager, a
 * CirclePageIndicator and an ImageButton once, and exposes all four as public fields, the root
 * included. There are no variables or listeners, so executeBindings only clears the pending flag.
 */
package systems.ixnovio.robotsns.databinding;

import android.view.View;

import systems.ixnovio.robotsns.R;

public class TutorialFragmentBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps pager, indicator and deleteTutorialBtn to slots 1, 2 and 3; the root in slot 0 has no
     * entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final android.widget.ImageButton deleteTutorialBtn;
    public final com.viewpagerindicator.CirclePageIndicator indicator;
    public final android.support.v4.view.ViewPager pager;
    public final android.widget.LinearLayout root;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.deleteTutorialBtn, 3);
    }

    public TutorialFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots, and only the root, found without an id entry, has its tag cleared
        // after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.deleteTutorialBtn = ((android.widget.ImageButton) bindings[3]);
        this.indicator = ((com.viewpagerindicator.CirclePageIndicator) bindings[2]);
        this.pager = ((android.support.v4.view.ViewPager) bindings[1]);
        this.root = ((android.widget.LinearLayout) bindings[0]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag and asks for a pass, which will only clear it.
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
     * Throws a RuntimeException for any tag other than the tutorial_fragment layout string, null
     * included.
     */
    public static TutorialFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/tutorial_fragment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new TutorialFragmentBinding(bindingComponent, view);
    }

    /**
     * No variable is held, so every id returns false.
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
