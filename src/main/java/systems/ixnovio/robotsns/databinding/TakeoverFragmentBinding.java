/*
 * Binds the takeover_fragment layout. The constructor finds fifteen views once (the root, a
 * toolbar, four text views, three EditTexts, five dividers and a register button) and exposes all
 * but the root as public fields. There are no variables or click callbacks, so the flag methods
 * only record and clear pending work and executeBindings changes no view.
 */
package systems.ixnovio.robotsns.databinding;

import android.view.View;

import systems.ixnovio.robotsns.R;

public class TakeoverFragmentBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Every view except the root has an id entry. Slots 1 to 14 hold the toolbar, the title text,
     * then a divider, a label and a field for each of the three inputs, then divider4, the
     * register button and divider5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final android.widget.EditText confirmPassword;
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final android.view.View divider3;
    public final android.view.View divider4;
    public final android.view.View divider5;
    public final android.widget.EditText email;
    private final android.support.constraint.ConstraintLayout root;
    public final android.widget.EditText password;
    public final android.widget.Button registerButton;
    public final android.widget.TextView takeoverTextView;
    public final android.widget.TextView textConfirmPassword;
    public final android.widget.TextView textEmail;
    public final android.widget.TextView textPassword;
    public final android.support.v7.widget.Toolbar toolbar;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.takeoverTextView, 2);
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.textEmail, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.divider2, 6);
        sViewsWithIds.put(R.id.textPassword, 7);
        sViewsWithIds.put(R.id.password, 8);
        sViewsWithIds.put(R.id.divider3, 9);
        sViewsWithIds.put(R.id.textConfirmPassword, 10);
        sViewsWithIds.put(R.id.confirmPassword, 11);
        sViewsWithIds.put(R.id.divider4, 12);
        sViewsWithIds.put(R.id.registerButton, 13);
        sViewsWithIds.put(R.id.divider5, 14);
    }

    public TakeoverFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 15 slots, 0 to 14. Only slot 0, the root, is found without an id entry, and
        // its tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.confirmPassword = ((android.widget.EditText) bindings[11]);
        this.divider1 = ((android.view.View) bindings[3]);
        this.divider2 = ((android.view.View) bindings[6]);
        this.divider3 = ((android.view.View) bindings[9]);
        this.divider4 = ((android.view.View) bindings[12]);
        this.divider5 = ((android.view.View) bindings[14]);
        this.email = ((android.widget.EditText) bindings[5]);
        this.root = ((android.support.constraint.ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        this.password = ((android.widget.EditText) bindings[8]);
        this.registerButton = ((android.widget.Button) bindings[13]);
        this.takeoverTextView = ((android.widget.TextView) bindings[2]);
        this.textConfirmPassword = ((android.widget.TextView) bindings[10]);
        this.textEmail = ((android.widget.TextView) bindings[4]);
        this.textPassword = ((android.widget.TextView) bindings[7]);
        this.toolbar = ((android.support.v7.widget.Toolbar) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This sets the single flag so hasPendingBindings() reports pending work. executeBindings() never looks at its value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, while the flags hold -1 and then 0x1, until executeBindings
     * zeroes them.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing is all executeBindings() does here. hasPendingBindings() then returns false until invalidateAll()
            // runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Throws unless the view's tag is exactly the takeover_fragment layout string; a null tag
     * throws too.
     */
    public static TakeoverFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/takeover_fragment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new TakeoverFragmentBinding(bindingComponent, view);
    }

    /**
     * There are no variables here, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * super was given 0 observed fields, so no field change is tracked and this reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
