/*
 * Binds the synchro_view layout: the constructor finds the root, an ImageView and two TextViews,
 * exposes the last three as public fields, and then marks the binding dirty. There are no
 * variables or listeners, so executeBindings only clears the flag and changes nothing on screen.
 */
package systems.ixnovio.robotsns.databinding;

import android.view.View;

import systems.ixnovio.robotsns.R;

public class SynchroViewBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps textView5, circle and synchroRate to slots 1, 2 and 3. Slot 0 is the root, which has no
     * entry here and whose tag is cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView circle;
    private final android.support.constraint.ConstraintLayout root;
    public final android.widget.TextView synchroRate;
    public final android.widget.TextView textView5;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView5, 1);
        sViewsWithIds.put(R.id.circle, 2);
        sViewsWithIds.put(R.id.synchroRate, 3);
    }

    public SynchroViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has four slots, index 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circle = ((android.widget.ImageView) bindings[2]);
        this.root = ((android.support.constraint.ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        this.synchroRate = ((android.widget.TextView) bindings[3]);
        this.textView5 = ((android.widget.TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. While it is nonzero, hasPendingBindings() stays true until executeBindings() runs.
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
     * Clears the flag and does no other work, which leaves hasPendingBindings false until the next
     * invalidateAll.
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
     * Throws a RuntimeException unless the view carries exactly the synchro_view layout tag; a
     * null tag also throws.
     */
    public static SynchroViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/synchro_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new SynchroViewBinding(bindingComponent, view);
    }

    /**
     * Returns false for any id, since there is no variable to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observed fields exist (super was given 0), so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
