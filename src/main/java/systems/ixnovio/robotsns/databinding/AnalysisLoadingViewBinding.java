/*
 * Holds typed references to the loading layout's three circle views, caption text and root layout.
 * The constructor finds each view once through mapBindings and then marks itself dirty. The layout
 * has no variables or observed fields, so executeBindings only clears the flag and never writes to
 * a view.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class AnalysisLoadingViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array. Slot 0 is kept for the root, so these ids
     * fill slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingCaption, 1);
        sViewsWithIds.put(R.id.circle1, 2);
        sViewsWithIds.put(R.id.circle2, 3);
        sViewsWithIds.put(R.id.circle3, 4);
    }
    
    // views
    public final View circle1;
    public final View circle2;
    public final View circle3;
    public final TextView loadingCaption;
    private final RelativeLayout rootLayout;

    public AnalysisLoadingViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circle1 = (View) bindings[2];
        this.circle2 = (View) bindings[3];
        this.circle3 = (View) bindings[4];
        this.loadingCaption = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public static AnalysisLoadingViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag check
        final Object tag = view.getTag();
        // A null or foreign tag fails this check, so a view inflated from another layout throws
        // here instead of being cast slot by slot.
        if (!"layout/analysis_loading_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AnalysisLoadingViewBinding(bindingComponent, view);
    }

    /**
     * No variables exist in this layout, so every id is reported as unknown.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
