/*
 * Binds a fragment layout whose root frame holds a constraint layout, a view pager and an included
 * answers line layout with its own binding. The included binding is registered as a child.
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's single dirty
 * flag and then forward to the child, so a rebind of the parent always carries the child along.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import systems.ixnovio.robotsns.R;

public class AnalysisPagerFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The include sits inside the view at slot 1 and its binding is stored in slot
        // 2, while the pager takes slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"answers_line_view"},
            new int[] {2},
            new int[] {R.layout.answers_line_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 3);
    }
    
    // views
    private final AnswersLineViewBinding answersLineBinding;
    public final FrameLayout container;
    private final ConstraintLayout rootLayout;
    public final ViewPager pager;

    public AnalysisPagerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 0 is the root, which here is the frame layout, not the field named rootLayout.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.answersLineBinding = (AnswersLineViewBinding)bindings[2];
        // Links the included binding to this one as its container, so its rebinds are driven from
        // here through executeBindingsOn.
        setContainedBinding(this.answersLineBinding);
        this.pager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        answersLineBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's flag is clear, pending work in the included layout keeps the
        // answer true.
        if (answersLineBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        executeBindingsOn(answersLineBinding);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public static AnalysisPagerFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag check
        final Object tag = view.getTag();
        if (!"layout/analysis_pager_fragment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AnalysisPagerFragmentBinding(bindingComponent, view);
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
