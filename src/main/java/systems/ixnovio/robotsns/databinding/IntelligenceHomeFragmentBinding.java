/*
 * Binds the home screen layout: the constructor resolves fifteen views into public fields and
 * wires the two buttons to click listeners that forward to a HomeFragmentHandler. The first
 * executeBindings pass after construction attaches those listeners. setHandler stores the handler;
 * each click reads the handler field at that moment, so the handler can be set or replaced at any
 * time, even after binding. A null handler makes both buttons do nothing. Apart from the buttons,
 * no view is updated by binding; the other fields are plain references for callers.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.home.HomeFragmentHandler;
import systems.ixnovio.robotsns.view.home.animation.RobotAnimationView;
import systems.ixnovio.robotsns.view.home.dialogue.DialogueBalloonButtonsView;
import systems.ixnovio.robotsns.view.home.dialogue.MessageView;
import systems.ixnovio.robotsns.view.home.partial.ArrowsView;
import systems.ixnovio.robotsns.view.home.partial.HistoryView;
import systems.ixnovio.robotsns.view.home.partial.SynchroView;

public class IntelligenceHomeFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts includes = null;
    /**
     * Holds only the ids found by view id, slots 3 to 14. Slots 1 and 2, the buttons, are not
     * listed here; mapBindings fills them from the buttons' own binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ArrowsView arrowsView;
    public final ImageView background;
    public final AdView banner;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final FrameLayout contentFragmentArea;
    public final LinearLayout debugArea;
    public final DialogueBalloonButtonsView dialogueButtons;
    public final FrameLayout featureArea;
    public final HistoryView history;
    public final MessageView messageView;
    public final ProgressBar progressBar;
    public final RobotAnimationView robotAnimationView;
    public final ConstraintLayout rootLayout;
    public final SynchroView synchro;
    /**
     * Each listener carries a fixed source id, 2 here and 1 below, that _internalCallbackOnClick
     * switches on.
     */
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    /**
     * Read on the click path at click time. It may be null, and then clicks are ignored.
     */
    private HomeFragmentHandler handler;
    // Bit 1: handler changed, bit 2: initial binding pending
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.background, 3);
        viewsWithIds.put(R.id.history, 4);
        viewsWithIds.put(R.id.messageView, 5);
        viewsWithIds.put(R.id.synchro, 6);
        viewsWithIds.put(R.id.featureArea, 7);
        viewsWithIds.put(R.id.arrowsView, 8);
        viewsWithIds.put(R.id.robotAnimationView, 9);
        viewsWithIds.put(R.id.dialogueButtons, 10);
        viewsWithIds.put(R.id.progressBar, 11);
        viewsWithIds.put(R.id.banner, 12);
        viewsWithIds.put(R.id.debugArea, 13);
        viewsWithIds.put(R.id.contentFragmentArea, 14);
    }

    public IntelligenceHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sized 15 for the root plus slots 1 to 14.
        Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.arrowsView = (ArrowsView) bindings[8];
        this.background = (ImageView) bindings[3];
        this.banner = (AdView) bindings[12];
        this.primaryButton = (Button) bindings[1];
        // The button's tag is cleared once it has been located, as is the second button's below
        // and the root's afterwards.
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[2];
        this.secondaryButton.setTag(null);
        this.contentFragmentArea = (FrameLayout) bindings[14];
        this.debugArea = (LinearLayout) bindings[13];
        this.dialogueButtons = (DialogueBalloonButtonsView) bindings[10];
        this.featureArea = (FrameLayout) bindings[7];
        this.history = (HistoryView) bindings[4];
        this.messageView = (MessageView) bindings[5];
        this.progressBar = (ProgressBar) bindings[11];
        this.robotAnimationView = (RobotAnimationView) bindings[9];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.synchro = (SynchroView) bindings[6];
        setRootTag(root);
        // Both listeners are created before invalidateAll, so they exist when the first
        // executeBindings pass attaches them.
        this.secondaryClickListener = new OnClickListener(this, 2);
        this.primaryClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeFragmentHandler homeFragmentHandler = this.handler;
        // Only bit 2 from invalidateAll triggers attachment. A pass caused only by setHandler
        // (flags 1) leaves the listeners as they are, which is enough because they look up the
        // handler on each click. Example: after construction the flags are 2, so 2 & 2 is non-zero
        // and both listeners are set.
        if ((dirtyFlags & 2) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits, including bit 1, with the initial-binding bit, so
            // the next pass reattaches both listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setHandler(HomeFragmentHandler handler) {
        // The field is assigned before the flag and the rebind request, so a click right after
        // this line already reaches the new handler.
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers are notified of property id 1, and then a rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public static IntelligenceHomeFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/intelligence_home_fragment_0".equals(view.getTag())) {
            return new IntelligenceHomeFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceViewId, View callbackArg_0) {
        // Ids 1 and 2 come from the listeners built in the constructor. Any other id is ignored.
        switch (sourceViewId) {
            case 1:
                // The field is copied to a local so that the null check and the call use the same
                // handler even if setHandler runs in between.
                HomeFragmentHandler handler = this.handler;
                if (handler != null) {
                    handler.onFirstButtonClicked();
                    return;
                }
                return;
            case 2:
                HomeFragmentHandler handler2 = this.handler;
                if (handler2 != null) {
                    handler2.onSecondButtonClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so the handler can only be supplied through setHandler.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }
}
