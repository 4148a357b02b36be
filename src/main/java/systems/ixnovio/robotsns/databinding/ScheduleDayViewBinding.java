/*
 * Exposes the date text, list and two image views of a schedule day layout as fields found by id,
 * with the root in slot 0, and binds nothing to them. Construction fills 5 slots and calls
 * invalidateAll, and the pass that follows only clears the dirty flags.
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

public class ScheduleDayViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView date;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ListView list;
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set, so hasPendingBindings is true from construction until the first
     * executeBindings pass zeroes the flags.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
    }

    public ScheduleDayViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is one more than the highest slot in the map, so it must grow with any new mapped
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[1];
        this.imageView2 = (ImageView) bindings[3];
        this.imageView3 = (ImageView) bindings[4];
        this.list = (ListView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Read and cleared under the same lock that invalidateAll uses, so a request arriving
        // during the pass leaves the flag set for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ScheduleDayViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/schedule_day_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScheduleDayViewBinding(bindingComponent, view);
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
