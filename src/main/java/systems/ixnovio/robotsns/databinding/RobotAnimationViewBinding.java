/*
 * Holds the three container views of the robot animation layout, found by id, plus the root, with
 * nothing bound to them. Construction maps 4 slots, casts them into fields and calls
 * invalidateAll, whose executeBindings pass only clears the dirty flags.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.home.animation.ActionAreaView;

public class RobotAnimationViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ActionAreaView actionArea;
    public final RelativeLayout live2dArea;
    public final ConstraintLayout lwfArea;
    private final ConstraintLayout rootLayout;
    /**
     * Every bit starts set, so hasPendingBindings reports true until invalidateAll in the
     * constructor replaces the value with 0x1 and the scheduled pass clears it.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.lwfArea, 1);
        sViewsWithIds.put(R.id.actionArea, 2);
        sViewsWithIds.put(R.id.live2dArea, 3);
    }

    public RobotAnimationViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 is slot 0 for the root plus slots 1 to 3 from sViewsWithIds. A new view found by
        // id needs both a map entry and a bigger size.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionArea = (ActionAreaView) bindings[2];
        this.live2dArea = (RelativeLayout) bindings[3];
        this.lwfArea = (ConstraintLayout) bindings[1];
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
        // Reading and zeroing under the same lock that invalidateAll uses means a request made
        // during this pass sets the flag again instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static RobotAnimationViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/robot_animation_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RobotAnimationViewBinding(bindingComponent, view);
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
