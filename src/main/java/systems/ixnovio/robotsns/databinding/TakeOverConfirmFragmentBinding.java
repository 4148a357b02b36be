/*
 * Binds the take_over_confirm_fragment layout and forwards its two button clicks to a
 * TakeOverConfirmHandler. The constructor maps six views, makes one click callback per button, and
 * calls invalidateAll so that the next executeBindings pass attaches them: callback 2 goes on
 * firstButton and callback 1 on secondButton. setConfirmHandler only stores the handler and flags
 * the change. The click path reads the current handler on every click, so it does not matter
 * whether the handler is set before or after the listeners are attached.
 */
package systems.ixnovio.robotsns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class TakeOverConfirmFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the text view, email and password ids to slots 3, 4 and 5. The root and the two buttons
     * (slots 0, 2 and 1) have no entry, and their tags are cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // bit 0x1: handler changed, bit 0x2: click listeners not attached yet
    private long mDirtyFlags = -1L;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView takeoverConfirmTextView;
    // variables
    private systems.ixnovio.robotsns.view.takeover.TakeOverConfirmHandler confirmHandler;
    private final android.support.constraint.ConstraintLayout root;
    public final TextView email;
    public final TextView password;
    private final android.view.View.OnClickListener clickCallback2;
    private final android.view.View.OnClickListener clickCallback1;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.takeoverConfirmTextView, 3);
        sViewsWithIds.put(R.id.email, 4);
        sViewsWithIds.put(R.id.password, 5);
    }

    public TakeOverConfirmFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: 0 is the root, 1 secondButton, 2 firstButton, and 3 to 5 hold the
        // id-mapped text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.email = (android.widget.TextView) bindings[4];
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.password = (android.widget.TextView) bindings[5];
        this.firstButton = (android.widget.Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[1];
        this.secondButton.setTag(null);
        this.takeoverConfirmTextView = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        this.clickCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // _internalCallbackOnClick switches on 2 and 1. 2 calls onFirstButtonClick and
        // 1 calls onSecondButtonClick.
        this.clickCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This is called after both callbacks are assigned, because the pass it requests passes
        // them to setOnClickListener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the listener bit is set, so the next executeBindings attaches both listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flags make this return true, for example 0x1 right after setConfirmHandler, even
     * though such a pass changes no view.
     */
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
     * Set before the first pass, the flags become 0x2 | 0x1 = 0x3 and both listeners get attached.
     * Set afterwards, the flags become 0x1 and the pass leaves the buttons alone. A null handler
     * makes both buttons ignore clicks.
     */
    public void setConfirmHandler(systems.ixnovio.robotsns.view.takeover.TakeOverConfirmHandler ConfirmHandler) {
        this.confirmHandler = ConfirmHandler;
        synchronized(this) {
            // executeBindings ignores this bit. Clicks read confirmHandler as they happen, so nothing
            // has to be reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The copy-and-clear happens under the lock so that a setter running at the same time is not
     * lost; the copy is then tested outside the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        systems.ixnovio.robotsns.view.takeover.TakeOverConfirmHandler confirmHandler = this.confirmHandler;

        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(this.clickCallback2);
            this.secondButton.setOnClickListener(this.clickCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is the id each callback was built with. An id other than 1 or 2 does nothing,
        // and a null handler drops the click.
        systems.ixnovio.robotsns.view.takeover.TakeOverConfirmHandler confirmHandler = this.confirmHandler;
        switch(sourceId) {
            case 2:
                // confirmHandler != null
                if (confirmHandler != null) {
                    confirmHandler.onFirstButtonClick();
                }
                break;
            case 1:
                // confirmHandler != null
                if (confirmHandler != null) {
                    confirmHandler.onSecondButtonClick();
                }
                break;
        }
    }
    /**
     * Accepts only the take_over_confirm_fragment layout tag; any other tag, or none, throws.
     */
    public static TakeOverConfirmFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/take_over_confirm_fragment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new TakeOverConfirmFragmentBinding(bindingComponent, view);
    }

    /**
     * Refuses every id; setConfirmHandler is the only setter.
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
