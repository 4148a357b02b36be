/*
 * Captures the root and four text views of a history entry (question title and text, answer title
 * and text) and binds no data to them. The four text views are located by id, and the dirty mask
 * only takes part in the base class's rebind cycle.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class HistoryViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Question title, question text, answer title and answer text get slots 1 to 4 in that order.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView answerTextView;
    public final TextView answerTitleView;
    public final LinearLayout rootLayout;
    public final TextView questionTextView;
    public final TextView questionTitleView;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionTitleView, 1);
        sViewsWithIds.put(R.id.questionTextView, 2);
        sViewsWithIds.put(R.id.answerTitleView, 3);
        sViewsWithIds.put(R.id.answerTextView, 4);
    }

    public HistoryViewBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: 0 is the root LinearLayout and 1 to 4 are the text views from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, HistoryViewBinding.sViewsWithIds);
        this.answerTextView = (TextView) bindings[4];
        this.answerTitleView = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionTextView = (TextView) bindings[2];
        this.questionTitleView = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the one dirty bit and requests a pass; the pass only clears it.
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
        // Copies and clears the mask under the lock; no view is written.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static HistoryViewBinding bind(final View view, final DataBindingComponent component) {
        // Throws unless the tag matches this layout's marker, so a view from another layout, or
        // one without a tag, cannot be bound.
        if (!"layout/history_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryViewBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
