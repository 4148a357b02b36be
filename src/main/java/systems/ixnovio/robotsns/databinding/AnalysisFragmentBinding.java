/*
 * Holds typed references to the views of the analysis fragment layout. The constructor resolves a
 * root ConstraintLayout and five child views once through mapBindings and stores them in public
 * final fields, which callers use directly. No variables or observable fields are bound, so the
 * dirty-flag cycle only records whether a rebind is outstanding and changes no view. Callers mark
 * work pending with invalidateAll, and executeBindings clears it. bind wraps an existing view and
 * rejects any root whose tag does not match this layout.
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
import systems.ixnovio.robotsns.view.analysis.AnalysisArticlesView;

public class AnalysisFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps a view id to its slot in the array returned by mapBindings; slot 0 is the root. The map
     * is static, filled once by the static block and shared by every instance.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AnalysisArticlesView analysisArticlesView;
    public final LinearLayout linearLayout;
    public final TextView messageView;
    public final TextView noArticleView;
    public final TextView textView;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * narrows the flags to 1.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.linearLayout, 1);
        viewsWithIds.put(R.id.messageView, 2);
        viewsWithIds.put(R.id.textView, 3);
        viewsWithIds.put(R.id.noArticleView, 4);
        viewsWithIds.put(R.id.analysisArticlesView, 5);
    }

    public AnalysisFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array is sized 6 for the root plus five mapped ids. For example, R.id.noArticleView
        // is mapped to 4, so bindings[4] holds that TextView; each cast below must match the view
        // type in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.analysisArticlesView = (AnalysisArticlesView) bindings[5];
        this.linearLayout = (LinearLayout) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout marker tag on the root; setRootTag then ties this binding to the root.
        // After that, bind on the same view fails its tag check.
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[2];
        this.noArticleView = (TextView) bindings[4];
        this.textView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the instance lock, so a flag set by another thread is
        // either seen here or left for the next pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings pass, and again after
            // each invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The rebind is only scheduled here; the flag is set first so the scheduled pass sees it.
        requestRebind();
    }

    public static AnalysisFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag simply fails the check. The exception
        // message then shows "null".
        if ("layout/analysis_fragment_0".equals(view.getTag())) {
            return new AnalysisFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }
}
