/*
 * Binds the take_over_input_fragment layout: two EditTexts, a text view and two buttons whose
 * clicks go to a TakeOverInputFragment held as inputHandler. The constructor maps the six views,
 * makes one callback per button, and requests a pass that attaches callback 2 to firstButton and
 * callback 1 to secondButton. setInputHandler stores the fragment and getInputHandler returns it.
 * Each click reads the field at that moment, calling onClick for the first button and onBackClick
 * for the second.
 */
package systems.ixnovio.robotsns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class TakeOverInputFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the text view, email and password are looked up by id, in slots 3 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // bit 0x1: handler changed, bit 0x2: click listeners not attached yet
    private long mDirtyFlags = -1L;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView takeoverConfirmTextView;
    // variables
    private systems.ixnovio.robotsns.view.takeover.TakeOverInputFragment inputHandler;
    private final android.support.constraint.ConstraintLayout root;
    public final EditText email;
    public final EditText password;
    private final android.view.View.OnClickListener clickCallback2;
    private final android.view.View.OnClickListener clickCallback1;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.takeoverConfirmTextView, 3);
        sViewsWithIds.put(R.id.email, 4);
        sViewsWithIds.put(R.id.password, 5);
    }

    public TakeOverInputFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: 0 is the root, 1 secondButton, 2 firstButton, then the three
        // id-mapped views. email and password are cast to EditText, so another widget type in
        // those slots throws a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.email = (android.widget.EditText) bindings[4];
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.password = (android.widget.EditText) bindings[5];
        this.firstButton = (android.widget.Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[1];
        this.secondButton.setTag(null);
        this.takeoverConfirmTextView = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        this.clickCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // _internalCallbackOnClick maps id 2 to onFirstButtonClick and id 1 to onSecondButtonClick.
        this.clickCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This comes after both callbacks are assigned, so the requested pass hands the real
        // callbacks to setOnClickListener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set; executeBindings wires both buttons on its next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag is set, for example from construction until the first pass has
     * attached the listeners.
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
     * Before the first pass, this turns the flags into 0x3 and that pass attaches both listeners.
     * After it, they become 0x1 and the pass leaves the buttons as they are. Setting null makes
     * both buttons ignore clicks.
     */
    public void setInputHandler(systems.ixnovio.robotsns.view.takeover.TakeOverInputFragment InputHandler) {
        this.inputHandler = InputHandler;
        synchronized(this) {
            // executeBindings ignores this bit. The click path reads inputHandler each time, so a
            // later setter call needs no rewiring.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Reads and zeroes the flags in one locked step. When the listener bit is present, both
     * buttons are bound again to the same two callbacks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        systems.ixnovio.robotsns.view.takeover.TakeOverInputFragment inputHandler = this.inputHandler;

        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(this.clickCallback2);
            this.secondButton.setOnClickListener(this.clickCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // The field is read once into a local, so the null test and the call see the same
        // reference. Ids other than 1 and 2 are ignored.
        systems.ixnovio.robotsns.view.takeover.TakeOverInputFragment inputHandler = this.inputHandler;
        switch(sourceId) {
            case 2:
                // inputHandler != null
                if (inputHandler != null) {
                    inputHandler.onClick();
                }
                break;
            case 1:
                // inputHandler != null
                if (inputHandler != null) {
                    inputHandler.onBackClick();
                }
                break;
        }
    }
    /**
     * Only the take_over_input_fragment layout tag passes; a null tag or any other tag throws a
     * RuntimeException.
     */
    public static TakeOverInputFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/take_over_input_fragment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new TakeOverInputFragmentBinding(bindingComponent, view);
    }

    /**
     * Returns false for every id; the fragment can only be stored through setInputHandler.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns whatever setInputHandler stored last, or null if it was never called.
     */
    public systems.ixnovio.robotsns.view.takeover.TakeOverInputFragment getInputHandler() {
        return inputHandler;
    }
}
