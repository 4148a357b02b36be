/*
 * Wires three buttons of the robot detail layout to a presenter and exposes the other views as
 * fields. Each button gets its own listener built with an id, and a click comes back through
 * _internalCallbackOnClick, which switches on that id and calls the matching presenter method. The
 * listeners are attached in executeBindings only after invalidateAll sets 0x2, and the constructor
 * makes that call. setPresenter only stores the presenter and sets 0x1, which that pass ignores,
 * so the presenter may be set before or after the first pass.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.factory.RobotDetailFragment;
import systems.ixnovio.robotsns.view.home.animation.lwf.LWFView;

/**
 * Binds the robot detail layout. The buttons button, toggleButton and mainButton route clicks to
 * the presenter; the other views are plain fields.
 */
public class RobotDetailFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and slots 1–3 are button, toggleButton and mainButton, which have no
     * entry here. Slots 4–12 come from this map, 13 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button button;
    public final TextView caption;
    public final TextView desc;
    public final Button mainButton;
    public final TextView name;
    public final Button priceTypeButton;
    public final RelativeLayout progressArea;
    public final ProgressBar progressBar;
    public final Button progressButton;
    public final LinearLayout purchaseButtonsArea;
    public final LWFView robotImage;
    public final Button toggleButton;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener3;
    /**
     * Read at each click rather than captured by the listeners, so it may be null, set late or
     * replaced. It is assigned only through setPresenter.
     */
    private RobotDetailFragment presenter;
    /**
     * All bits are set until the constructor's invalidateAll assigns 0x2. Bit 0x1 marks a
     * presenter change, and 0x2 is the full invalidation that attaches the listeners.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.caption, 5);
        sViewsWithIds.put(R.id.progressArea, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.purchaseButtonsArea, 8);
        sViewsWithIds.put(R.id.robotImage, 9);
        sViewsWithIds.put(R.id.progressButton, 10);
        sViewsWithIds.put(R.id.priceTypeButton, 11);
        sViewsWithIds.put(R.id.desc, 12);
    }

    public RobotDetailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The three buttons in slots 1 to 3 have no id entry, so mapBindings finds them through
        // their binding tags. That is why only they and the root get setTag(null) below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.caption = (TextView) bindings[5];
        this.desc = (TextView) bindings[12];
        this.mainButton = (Button) bindings[3];
        this.mainButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[4];
        this.priceTypeButton = (Button) bindings[11];
        this.progressArea = (RelativeLayout) bindings[6];
        this.progressBar = (ProgressBar) bindings[7];
        this.progressButton = (Button) bindings[10];
        this.purchaseButtonsArea = (LinearLayout) bindings[8];
        this.robotImage = (LWFView) bindings[9];
        this.toggleButton = (Button) bindings[2];
        this.toggleButton.setTag(null);
        setRootTag(root);
        // The ids match the cases in _internalCallbackOnClick: 1 is button, 2 is toggle, 3 is main.
        this.clickListener2 = new OnClickListener(this, 2);
        this.clickListener1 = new OnClickListener(this, 1);
        this.clickListener3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces pending bits. executeBindings acts only on 0x2, so a dropped 0x1 costs
            // nothing.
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

    public void setPresenter(RobotDetailFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // executeBindings ignores this bit alone. Click handlers read the presenter at click
            // time, so swapping it needs no rewiring, and a null presenter makes clicks no-ops.
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding with id 2 before scheduling a pass. The
        // executeBindings call that follows does no view work for this bit alone.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setPresenter or invalidateAll call made
        // during the pass sets its bit again and schedules another pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RobotDetailFragment presenter = this.presenter;
        // Listeners are attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.clickListener1);
            this.mainButton.setOnClickListener(this.clickListener3);
            this.toggleButton.setOnClickListener(this.clickListener2);
        }
    }


    /**
     * Receives the id each listener was built with. The presenter is read once into a local, so
     * the null check and the call see the same object even if setPresenter runs between them. Ids
     * other than 1 to 3 match no case and do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                final RobotDetailFragment presenter = this.presenter;
                final boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onButtonPushed();
                }
                break;
            }
            case 2: {
                final RobotDetailFragment presenter = this.presenter;
                final boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onTogglePushed();
                }
                break;
            }
            case 3: {
                final RobotDetailFragment presenter = this.presenter;
                final boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onMainRobotPushed();
                }
                break;
            }
        }
    }

    /**
     * Only a root tagged with this layout's marker string is accepted. Any other tag, null
     * included, throws a RuntimeException whose message shows the tag.
     */
    public static RobotDetailFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/robot_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RobotDetailFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RobotDetailFragment getPresenter() {
        return presenter;
    }
}
