/*
 * Holds typed references to the lifelog page layout: a date label, left and right images, a
 * LinearLayout for entries, a location label and two header texts under a root ConstraintLayout.
 * All are resolved once from the view tree in the constructor. No data is bound; the dirty flags
 * only signal a pending rebind. bind accepts a view only when its tag matches this layout.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class LifelogViewBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps ids to slots 1 to 7. configHeaderLocation is filled from R.id.configHeaderLForLoc,
     * which does not share its name.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView configHeader;
    public final TextView configHeaderLocation;
    public final TextView dateText;
    public final ImageView leftImage;
    public final LinearLayout lifelogLinearLayout;
    public final TextView locationText;
    private final ConstraintLayout rootLayout;
    public final ImageView rightImage;
    /**
     * Starts at -1, with every bit set; the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.dateText, 1);
        viewsWithIds.put(R.id.leftImage, 2);
        viewsWithIds.put(R.id.rightImage, 3);
        viewsWithIds.put(R.id.lifelogLinearLayout, 4);
        viewsWithIds.put(R.id.configHeaderLForLoc, 5);
        viewsWithIds.put(R.id.locationText, 6);
        viewsWithIds.put(R.id.configHeader, 7);
    }

    public LifelogViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, the root plus seven ids. For example, R.id.locationText maps to 6, so
        // locationText is bindings[6].
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.configHeader = (TextView) bindings[7];
        this.configHeaderLocation = (TextView) bindings[5];
        this.dateText = (TextView) bindings[1];
        this.leftImage = (ImageView) bindings[2];
        this.lifelogLinearLayout = (LinearLayout) bindings[4];
        this.locationText = (TextView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after it has been found; setRootTag then attaches this
        // binding, and the tag check in bind would fail for this view afterwards.
        this.rootLayout.setTag(null);
        this.rightImage = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, which ends the pending state.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings pass.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single pending bit is written under the lock, and then the rebind is scheduled.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static LifelogViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The comparison is null-tolerant, so an untagged view reaches the exception.
        if ("layout/lifelog_view_0".equals(view.getTag())) {
            return new LifelogViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always returns false.
        return false;
    }
}
