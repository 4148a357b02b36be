/*
 * Holds typed references to a single schedule day page: a date label, left and right arrow images,
 * a schedule list and an empty-state text under a root ConstraintLayout. All six are resolved once
 * in the constructor. Data binding updates none of them; the dirty flags only report whether a
 * rebind is pending. bind accepts only a root tagged for this layout.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class IntelligenceScheduleDayViewBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to slots. Some field names differ from their ids: R.id.date fills dateText,
     * R.id.list fills scheduleList, and the arrow ids use underscores.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView dateText;
    public final ImageView leftArrow;
    public final ListView scheduleList;
    public final TextView noScheduleView;
    public final ImageView rightArrow;
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.date, 1);
        viewsWithIds.put(R.id.right_arrow, 2);
        viewsWithIds.put(R.id.left_arrow, 3);
        viewsWithIds.put(R.id.list, 4);
        viewsWithIds.put(R.id.noScheduleView, 5);
    }

    public IntelligenceScheduleDayViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, the root plus the five ids above. For example, R.id.left_arrow maps to 3, so
        // leftArrow is bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.dateText = (TextView) bindings[1];
        this.leftArrow = (ImageView) bindings[3];
        this.scheduleList = (ListView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's marker tag is removed once the root has been found; setRootTag attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        this.noScheduleView = (TextView) bindings[5];
        this.rightArrow = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock, so no update from another thread falls
        // between the two steps.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings pass.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock before requestRebind, and the scheduled pass then
            // clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static IntelligenceScheduleDayViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check compares against the literal, so a view with no tag also reaches the
        // exception.
        if ("layout/intelligence_schedule_day_view_0".equals(view.getTag())) {
            return new IntelligenceScheduleDayViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never triggers a rebind.
        return false;
    }
}
