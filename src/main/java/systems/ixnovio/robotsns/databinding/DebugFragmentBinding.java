/*
 * Binds debug_fragment, a constraint layout holding a debug Switch, a list and a linear layout, to
 * a DebugFragment that receives the switch's checked changes. The constructor makes one
 * checked-change callback with source id 1 and calls invalidateAll, and bit 2 then makes
 * executeBindings install the callback on the switch. Each toggle reaches
 * _internalCallbackOnCheckedChanged, which forwards the button and its new state to the listener
 * as it stands then, or drops the event when the listener is null.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.debug.DebugFragment;

public class DebugFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ListView list;
    public final ConstraintLayout rootLayout;
    public final LinearLayout relativeLayout;
    public final Switch debugSwitch;
    private final CompoundButton.OnCheckedChangeListener checkedCallback;
    private DebugFragment listener;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until executeBindings() runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list and the linear layout come from ids. The switch in slot 1 is found by its
        // binding tag, which the constructor clears.
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.relativeLayout, 3);
    }

    public DebugFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root 0, debugSwitch 1, list 2 and relativeLayout 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.debugSwitch = (Switch) bindings[1];
        this.debugSwitch.setTag(null);
        this.list = (ListView) bindings[2];
        this.relativeLayout = (LinearLayout) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.checkedCallback = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, so any pending bit 1 is dropped. executeBindings acts only
            // on bit 2.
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
     * Only bit 1 is set, which does not reinstall the callback. No reinstall is needed, because
     * each toggle reads this field. Property id 2 goes to any registered property-change
     * callbacks.
     */
    public void setListener(DebugFragment listener) {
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
        DebugFragment listener = this.listener;
        // The checked-change callback is attached only after invalidateAll()
        if ((dirtyFlags & 2L) != 0L) {
            // A null InverseBindingListener makes the adapter set checkedCallback directly as the
            // switch's OnCheckedChangeListener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.debugSwitch, this.checkedCallback, (android.databinding.InverseBindingListener) null);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean isChecked) {
        DebugFragment listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        if (listener != null) {
            listenerJavaLangObjectNull = true;
        }
        if (listenerJavaLangObjectNull) {
            listener.onCheckedChanged(button, isChecked);
        }
    }

    public static DebugFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, throws.
        if ("layout/debug_fragment_0".equals(view.getTag())) {
            return new DebugFragmentBinding(bindingComponent, view);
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
