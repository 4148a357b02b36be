/*
 * Holds typed references to the lifelog calendar layout: a year label and a LinearLayout for
 * calendar content under a root ConstraintLayout, all found by id in the constructor. No data is
 * bound; the dirty flags only show whether a rebind is pending. bind wraps a view only if its tag
 * names this layout.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class LifelogCalendarViewBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps yearText to slot 1 and calendarLinearLayout to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LinearLayout calendarLinearLayout;
    public final TextView yearText;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set. The constructor's invalidateAll sets the flags to 1, and the first
     * executeBindings pass clears them.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.yearText, 1);
        viewsWithIds.put(R.id.calendarLinearLayout, 2);
    }

    public LifelogCalendarViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, sized for the root plus two ids. Each cast below must match that view's
        // type in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.calendarLinearLayout = (LinearLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tag is removed from the root, and setRootTag then stores this binding on it.
        this.rootLayout.setTag(null);
        this.yearText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The swap to zero happens under the lock so that concurrent invalidateAll calls are not
        // lost.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // False only after a pass has cleared the flags and before the next invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static LifelogCalendarViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag ends in the RuntimeException below.
        if ("layout/lifelog_calendar_view_0".equals(view.getTag())) {
            return new LifelogCalendarViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so none can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }
}
