/*
 * Attaches one click listener to the synchro button of the robot factory layout and routes its
 * clicks to the factory fragment's onRestoreClick. The other views are exposed as fields with
 * nothing bound to them. The constructor builds the listener and calls invalidateAll, which sets
 * 0x2 so the first executeBindings pass attaches it. setFactory stores the fragment and sets 0x1,
 * and while no factory is set, clicks do nothing.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.factory.RobotFactoryFragment;

public class RobotFactoryFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slot 1 is the synchro button, which has no entry here. Slots 2 to 7
     * come from this map, 8 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView level;
    public final TextView levelFirstText;
    public final TextView levelText;
    public final ListView robotList;
    public final ConstraintLayout synchroArea;
    public final Toolbar toolbar;
    private final ConstraintLayout rootLayout;
    /**
     * Kept private, so code outside cannot reach this button through the binding. It has no entry
     * in the id map, so mapBindings finds it through its binding tag, which the constructor then
     * clears.
     */
    private final Button synchroButton;
    private final View.OnClickListener clickListener;
    private RobotFactoryFragment factory;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.synchroArea, 3);
        sViewsWithIds.put(R.id.level, 4);
        sViewsWithIds.put(R.id.levelText, 5);
        sViewsWithIds.put(R.id.levelFirstText, 6);
        sViewsWithIds.put(R.id.robotList, 7);
    }

    public RobotFactoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.level = (TextView) bindings[4];
        this.levelFirstText = (TextView) bindings[6];
        this.levelText = (TextView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.synchroButton = (Button) bindings[1];
        this.synchroButton.setTag(null);
        this.robotList = (ListView) bindings[7];
        this.synchroArea = (ConstraintLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Built with id 1, but _internalCallbackOnClick never reads the id because this is the
        // only listener.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces a pending 0x1. Nothing is lost, because executeBindings acts only
            // on 0x2.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void setFactory(RobotFactoryFragment factory) {
        this.factory = factory;
        synchronized (this) {
            // executeBindings() ignores this bit on its own. The handler reads the factory at click time, so the
            // listener need not be reattached.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RobotFactoryFragment factory = this.factory;
        // The listener is attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.synchroButton.setOnClickListener(this.clickListener);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reading the field once into a local keeps the null check and the call on the same
        // object.
        final RobotFactoryFragment factory = this.factory;
        final boolean factoryJavaLangObjectNull = (factory) != (null);
        if (factoryJavaLangObjectNull) {
            factory.onRestoreClick();
        }
    }

    public static RobotFactoryFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/robot_factory_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RobotFactoryFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RobotFactoryFragment getFactory() {
        return factory;
    }
}
