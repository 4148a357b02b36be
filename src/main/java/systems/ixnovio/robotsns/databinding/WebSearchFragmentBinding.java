/*
 * Holds typed references to a web view and an AnswersLineView inside a constraint-layout root. The
 * answers line here is a custom view found by id, not an included layout with its own binding, so
 * nothing is forwarded to a child. Rebinding only clears the dirty flag.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.answer.AnswersLineView;

public class WebSearchFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two ids take slots 1 and 2 beside the root at 0, matching the three slots requested
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.answersLineView, 2);
    }
    
    // views
    public final AnswersLineView answersLineView;
    private final ConstraintLayout rootLayout;
    public final WebView webView;

    public WebSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The cast requires the layout to use AnswersLineView for this id. Any other view type
        // throws ClassCastException.
        this.answersLineView = (AnswersLineView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is the one view reached without an id, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[1];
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

    public static WebSearchFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag check
        final Object tag = view.getTag();
        // A null or mismatched tag throws before any view is cast.
        if (!"layout/web_search_fragment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new WebSearchFragmentBinding(bindingComponent, view);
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
