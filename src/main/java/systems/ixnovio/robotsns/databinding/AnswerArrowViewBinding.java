/*
 * Holds typed references to two arrow images inside a constraint-layout root. The views are looked
 * up once in the constructor. With no variables or observed fields, rebinding only clears the
 * dirty flag and never changes the images.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import systems.ixnovio.robotsns.R;

public class AnswerArrowViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The arrow ids take slots 1 and 2 next to the root at 0, giving the three slots requested
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow1, 1);
        sViewsWithIds.put(R.id.arrow2, 2);
    }
    
    // views
    public final ImageView arrow1;
    public final ImageView arrow2;
    private final ConstraintLayout rootLayout;

    public AnswerArrowViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrow1 = (ImageView) bindings[1];
        this.arrow2 = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is the only view reached without an id, so it alone has its tag cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
     * Nothing is bound, so a pass only marks the binding clean. hasPendingBindings then stays
     * false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public static AnswerArrowViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag check
        final Object tag = view.getTag();
        // A null or different tag throws, so only a view whose root carries this layout's tag is
        // bound.
        if (!"layout/answer_arrow_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AnswerArrowViewBinding(bindingComponent, view);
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
