/*
 * Binds config_push_fragment, a settings screen with a toolbar, a caption, dividers and a morning
 * push switch, to a NotificationFragment that receives the switch's checked changes. The
 * constructor creates one checked-change callback with source id 1 and calls invalidateAll, and
 * bit 2 from that call makes executeBindings install the callback on the switch. When the switch
 * toggles, _internalCallbackOnCheckedChanged reads the listener field at that moment and forwards
 * the button and its new state. Calling setListener only sets bit 1, which the rebind clears
 * without reinstalling anything.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.debug.NotificationFragment;

public class ConfigPushFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView caption;
    public final View divider;
    public final View divider1;
    public final TextView morningPushText;
    public final Switch morningPushSwitch;
    public final Toolbar toolbar;
    private final CompoundButton.OnCheckedChangeListener checkedCallback;
    private NotificationFragment listener;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until the first executeBindings() pass clears it.
     */
    private long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Slot 1, the switch, is not listed here: mapBindings finds it by its binding tag, which
        // the constructor then clears. R.id.morning_push fills slot 4, the morningPushText
        // TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.caption, 3);
        sViewsWithIds.put(R.id.morning_push, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    public ConfigPushFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the switch at 1 and the five id-mapped views at 2 through 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.caption = (TextView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[6];
        this.divider1 = (View) bindings[5];
        this.morningPushText = (TextView) bindings[4];
        this.morningPushSwitch = (Switch) bindings[1];
        this.morningPushSwitch.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        this.checkedCallback = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, which drops a pending bit 1.
            // executeBindings does nothing with that bit beyond clearing it.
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
     * Stores the fragment that _internalCallbackOnCheckedChanged reads on each toggle. With null
     * stored, toggles go unhandled, and no reinstall is needed because the callback reads this
     * field at event time. Property id 2 is passed to any registered property-change callbacks.
     */
    public void setListener(NotificationFragment listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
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
        NotificationFragment listener = this.listener;
        // The checked-change callback is attached only after invalidateAll()
        if ((dirtyFlags & 2L) != 0L) {
            // With a null InverseBindingListener, the adapter sets checkedCallback directly as the
            // switch's OnCheckedChangeListener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.morningPushSwitch, this.checkedCallback, (android.databinding.InverseBindingListener) null);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean isChecked) {
        NotificationFragment listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        if (listener != null) {
            listenerJavaLangObjectNull = true;
        }
        if (listenerJavaLangObjectNull) {
            listener.onCheckedChanged(button, isChecked);
        }
    }

    public static ConfigPushFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/config_push_fragment_0".equals(view.getTag())) {
            return new ConfigPushFragmentBinding(bindingComponent, view);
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
}
