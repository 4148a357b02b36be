/*
 * Connects arrows_view, a constraint layout holding left and right image buttons, to an ArrowsView
 * that handles their clicks. The constructor builds two click listeners with source ids 1 and 2
 * and calls invalidateAll, and the scheduled executeBindings pass then attaches them because bit 2
 * is set. A click goes through _internalCallbackOnClick, which reads the arrowsView field at that
 * moment, so setArrowsView can run before or after the first pass. Until arrowsView is set, clicks
 * are ignored.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import systems.ixnovio.robotsns.view.home.partial.ArrowsView;

public class ArrowsViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton leftArrowButton;
    public final ImageButton rightArrowButton;
    private ArrowsView arrowsView;
    /**
     * Bit value 1 marks a new arrowsView and bit value 2 marks a full invalidation that reattaches
     * the listeners. The field starts at -1, with every bit set.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Both maps are null because the views this class keeps are found by their binding tags
        // rather than by id.
        sViewsWithIds = null;
    }

    public ArrowsViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout, 1 the left button and 2 the right button. Their
        // binding tags are cleared after the casts.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rightArrowButton = (ImageButton) bindings[2];
        this.rightArrowButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftArrowButton = (ImageButton) bindings[1];
        this.leftArrowButton.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the case in _internalCallbackOnClick. executeBindings gives id 1
        // to leftArrowButton and id 2 to rightArrowButton.
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, so a pending bit 1 is dropped.
            // executeBindings never tests that bit, so nothing is lost.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    /**
     * Only bit 1 is set, so executeBindings does not reattach listeners. None need to be, because
     * each click reads this field when it happens.
     */
    public void setArrowsView(ArrowsView arrowsView) {
        this.arrowsView = arrowsView;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Passes property id 2 to any registered property-change callbacks before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArrowsView arrowsView = this.arrowsView;
        // Listeners are attached only after invalidateAll()
        if ((dirtyFlags & 2L) != 0L) {
            this.rightArrowButton.setOnClickListener(this.secondClickListener);
            this.leftArrowButton.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            // Left button: forwards to onLeftArrowClick only when arrowsView is non-null, and the
            // flag below is set in exactly that case.
            case 1: {
                ArrowsView arrowsView = this.arrowsView;
                boolean arrowsViewJavaLangObjectNull = false;
                if (arrowsView != null) {
                    arrowsViewJavaLangObjectNull = true;
                }
                if (arrowsViewJavaLangObjectNull) {
                    arrowsView.onLeftArrowClick();
                    return;
                }
                return;
            }
            // Right button: the same null guard applies, then the call goes to onRightArrowClick.
            case 2: {
                ArrowsView arrowsView = this.arrowsView;
                boolean arrowsViewJavaLangObjectNull = false;
                if (arrowsView != null) {
                    arrowsViewJavaLangObjectNull = true;
                }
                if (arrowsViewJavaLangObjectNull) {
                    arrowsView.onRightArrowClick();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    public static ArrowsViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for arrows_view. Any other tag, null included, throws.
        if ("layout/arrows_view_0".equals(view.getTag())) {
            return new ArrowsViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ArrowsView getArrowsView() {
        return arrowsView;
    }
}
