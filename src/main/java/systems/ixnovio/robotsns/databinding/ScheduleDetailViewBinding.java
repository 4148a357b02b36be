/*
 * Exposes the date, title, time and detail text views, the plain View lineView and a delete button
 * of a schedule detail layout as fields found by id. It binds no values, and the delete button
 * gets no listener here. The constructor fills 7 slots, casts them and calls invalidateAll, whose
 * pass only clears the dirty flags.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class ScheduleDetailViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView date;
    public final ImageButton deleteButton;
    public final TextView detail;
    public final View lineView;
    public final TextView time;
    public final TextView title;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.lineView, 4);
        sViewsWithIds.put(R.id.detail, 5);
        // The layout id is deleteBtn while the field is deleteButton. Slot 6 links the two through
        // the cast in the constructor.
        sViewsWithIds.put(R.id.deleteBtn, 6);
    }

    public ScheduleDetailViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[1];
        this.deleteButton = (ImageButton) bindings[6];
        this.detail = (TextView) bindings[5];
        // Cast only to View, so callers get no typed widget methods on it.
        this.lineView = (View) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.time = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ScheduleDetailViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag other than this layout's marker string, or no tag at all, throws a
        // RuntimeException naming the tag.
        if (!"layout/schedule_detail_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScheduleDetailViewBinding(bindingComponent, view);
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
