/*
 * Exposes the text view and connect button of a schedule permission layout as fields found by id,
 * with the root in slot 0, and binds nothing to them. The connect button gets no listener here.
 * Construction maps 3 slots and calls invalidateAll, whose executeBindings pass only clears the
 * dirty flags.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class SchedulePermissionViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button connectButton;
    private final ConstraintLayout rootLayout;
    public final TextView textView;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.connectButton, 2);
    }

    public SchedulePermissionViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers the root in slot 0 and the two mapped views in slots 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.connectButton = (Button) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1 replaces any pending bits. executeBindings reads none of them, so only
            // hasPendingBindings sees the difference.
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

    public static SchedulePermissionViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws before construction for any root not tagged with this layout's marker string,
        // including a root with no tag.
        if (!"layout/schedule_permission_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SchedulePermissionViewBinding(bindingComponent, view);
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
