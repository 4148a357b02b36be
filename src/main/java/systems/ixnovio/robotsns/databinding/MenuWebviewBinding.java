/*
 * Holds typed references to the menu web-view layout: a support Toolbar, a LinearLayout and a
 * WebView under a root ConstraintLayout, located once in the constructor. No data is bound, so the
 * dirty flags only mark a pending rebind. bind rejects any view whose tag does not name this
 * layout.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import systems.ixnovio.robotsns.R;

public class MenuWebviewBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps toolbar to slot 1, linearLayout2 to slot 2 and webview to slot 3; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LinearLayout linearLayout2;
    public final Toolbar toolbar;
    public final WebView webview;
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set, and the constructor's invalidateAll narrows the flags to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.linearLayout2, 2);
        viewsWithIds.put(R.id.webview, 3);
    }

    public MenuWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots. Each cast must match the layout; for example, bindings[1] has to be the
        // support Toolbar type imported above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.linearLayout2 = (LinearLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tag is removed from the root after lookup; setRootTag then records this
        // binding on it.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.webview = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock; this layout binds nothing to its views.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a binding pass has cleared the flags.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static MenuWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal-first equals handles a null tag, which then throws like any other mismatch.
        if ("layout/menu_webview_0".equals(view.getTag())) {
            return new MenuWebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
