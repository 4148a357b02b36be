/*
 * Wraps an inflated answers_line_view layout and exposes its horizontal scroll view root and the
 * linear buttonsArea inside it as public fields. The layout binds no variables and attaches no
 * listeners, so a rebind pass only clears the dirty flag, and callers fill buttonsArea themselves.
 */
package systems.ixnovio.robotsns.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import systems.ixnovio.robotsns.R;

public class AnswersLineViewBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout buttonsArea;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work even before the constructor's invalidateAll
     * narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;
    public final HorizontalScrollView scrollView;

    static {
        sIncludes = null;
        // Maps the buttonsArea id to slot 1 of the array that mapBindings fills. Slot 0 is the
        // layout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonsArea, 1);
    }

    public AnswersLineViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 2 slots: mapBindings puts the tagged root at index 0 and the view carrying
        // R.id.buttonsArea at index 1, and the casts below rely on that order.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.buttonsArea = (LinearLayout) bindings[1];
        this.scrollView = (HorizontalScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AnswersLineViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted. Any other tag, including null, ends
        // in the RuntimeException below.
        if ("layout/answers_line_view_0".equals(view.getTag())) {
            return new AnswersLineViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
