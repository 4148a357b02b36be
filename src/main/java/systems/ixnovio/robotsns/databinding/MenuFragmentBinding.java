/*
 * Holds typed references to the menu fragment layout: a root FrameLayout containing a
 * RelativeLayout, a background image, a button and a ListView, all looked up by id in the
 * constructor. Nothing is bound to data; the dirty flags only track a pending rebind. bind wraps
 * only a root tagged for this layout.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import systems.ixnovio.robotsns.R;

public class MenuFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps ids to slots 1 to 4; the RelativeLayout with R.id.menu_fragment is stored in
     * menuFragment.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button factoryButton;
    public final ImageView factoryMenuBackground;
    public final RelativeLayout menuFragment;
    public final ListView menuListView;
    public final FrameLayout rootLayout;
    /**
     * Starts with every bit set; invalidateAll in the constructor then sets the flags to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.menu_fragment, 1);
        viewsWithIds.put(R.id.factoryMenuBackground, 2);
        viewsWithIds.put(R.id.factoryButton, 3);
        viewsWithIds.put(R.id.menuListView, 4);
    }

    public MenuFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, the root plus four ids. For example, R.id.factoryButton maps to 3, so
        // factoryButton is bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.factoryButton = (Button) bindings[3];
        this.factoryMenuBackground = (ImageView) bindings[2];
        this.menuFragment = (RelativeLayout) bindings[1];
        this.menuListView = (ListView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root FrameLayout's layout tag is cleared once found, and setRootTag then links this
        // binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. There is nothing to apply to the views.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings pass.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so the scheduled pass sees it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static MenuFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, null included, leads to the exception below.
        if ("layout/menu_fragment_0".equals(view.getTag())) {
            return new MenuFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always returns false.
        return false;
    }
}
