/*
 * Captures the views of a home screen with one action button and sends that button's click to a
 * HomeFactoryPresenter. The constructor creates a single listener numbered 1 and marks the binding
 * dirty, so the first pass attaches it. setViewModel only stores the presenter, and the click
 * handler reads it when the click happens.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.home.HomeFactoryPresenter;
import systems.ixnovio.robotsns.view.home.partial.ArrowsView;

public class HomeFactoryFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The background image takes slot 2 and the arrows view slot 3; both are found by id, not by
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ArrowsView arrowsView;
    public final ImageView backgroundImage;
    public final Button actionButton;
    public final ConstraintLayout rootLayout;
    private long mDirtyFlags;
    /**
     * Read at click time only; null until setViewModel is called.
     */
    private HomeFactoryPresenter homeViewModel;
    /**
     * The only listener; it forwards clicks to _internalCallbackOnClick with number 1.
     */
    private final View.OnClickListener callbackOne;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.arrowsView, 3);
    }

    public HomeFactoryFragmentBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: 0 is the root, 1 the tagged action button, and 2 and 3 the views from the id
        // map.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, HomeFactoryFragmentBinding.sViewsWithIds);
        this.arrowsView = (ArrowsView) bindings[3];
        this.backgroundImage = (ImageView) bindings[2];
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Built before invalidateAll so that the first pass attaches a non-null listener.
        this.callbackOne = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x2, which triggers attaching the listener and drops any pending 0x1.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass clears the mask.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Sets bit 0x1 and notifies property id 2; the pass that follows does not reattach the
     * listener, because it reads only 0x2. A null presenter makes the action button do nothing.
     */
    public void setViewModel(final HomeFactoryPresenter homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock keeps any flag raised during the pass for the
            // next one.
            this.mDirtyFlags = 0L;
        }
        final HomeFactoryPresenter viewModel = this.homeViewModel;
        // Set after construction or invalidateAll; a pass caused only by setViewModel skips this.
        if ((dirtyFlags & 0x2L) != 0x0) {
            this.actionButton.setOnClickListener(this.callbackOne);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // sourceId is not checked: the only listener created carries number 1, so every click here
        // goes to onActionButtonClicked, and only when a presenter is set.
        final HomeFactoryPresenter viewModel = this.homeViewModel;
        final boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            viewModel.onActionButtonClicked();
        }
    }

    public static HomeFactoryFragmentBinding bind(final View view, final DataBindingComponent component) {
        // Requires the marker tag of this layout on the root; any other tag, including null,
        // throws.
        if (!"layout/home_factory_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFactoryFragmentBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for all ids; use setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, nothing reported.
        return false;
    }
}
