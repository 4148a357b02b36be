/*
 * Captures the views of the main home screen, including an ad banner and nested custom views, and
 * sends the clicks of two buttons to a HomeFragmentHandler. Construction finds fifteen views,
 * builds listeners numbered 1 and 2 and sets bit 0x2, so the first pass attaches them.
 * setViewModel stores the handler, and the click handler reads it at click time, so it may change
 * at any point after construction.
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
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView;
import systems.ixnovio.robotsns.view.home.dialogue.MessageView;
import systems.ixnovio.robotsns.view.home.partial.ArrowsView;
import systems.ixnovio.robotsns.view.home.partial.HistoryView;
import systems.ixnovio.robotsns.view.home.partial.SynchroView;

public class HomeFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve views, from the background at slot 3 to the content fragment area at slot 14, are
     * found by id; only slots 0 to 2 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ArrowsView arrowsView;
    public final ImageView backgroundImage;
    public final AdView bannerAdView;
    public final Button firstButton;
    public final Button secondButton;
    public final FrameLayout contentFragmentArea;
    public final LinearLayout debugArea;
    public final DialogueButtonsView dialogueButtonsView;
    public final FrameLayout featureArea;
    public final HistoryView historyView;
    public final MessageView messageView;
    public final ProgressBar progressBar;
    public final RobotAnimationView robotAnimationView;
    public final ConstraintLayout rootLayout;
    public final SynchroView synchroView;
    /**
     * Bit 0x1 marks a new handler and bit 0x2 asks for the listeners to be attached.
     */
    private long mDirtyFlags;
    /**
     * Null until setViewModel runs; clicks before then do nothing.
     */
    private HomeFragmentHandler homeViewModel;
    /**
     * Listener 1 serves the first button and listener 2 the second; each forwards its number to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener callbackOne;
    private final View.OnClickListener callbackTwo;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.history, 4);
        sViewsWithIds.put(R.id.robotAnimationView, 5);
        sViewsWithIds.put(R.id.messageView, 6);
        sViewsWithIds.put(R.id.arrowsView, 7);
        sViewsWithIds.put(R.id.synchro, 8);
        sViewsWithIds.put(R.id.featureArea, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.dialogueButtons, 11);
        sViewsWithIds.put(R.id.banner, 12);
        sViewsWithIds.put(R.id.debugArea, 13);
        sViewsWithIds.put(R.id.contentFragmentArea, 14);
    }

    public HomeFragmentBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fifteen slots: 0 is the root, 1 and 2 the tagged first and second buttons, and 3 to 14
        // the id-mapped views, for example slot 12 for the AdView and slot 11 for the dialogue
        // buttons view. A mismatched view type makes a cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, HomeFragmentBinding.sViewsWithIds);
        this.arrowsView = (ArrowsView) bindings[7];
        this.backgroundImage = (ImageView) bindings[3];
        this.bannerAdView = (AdView) bindings[12];
        this.firstButton = (Button) bindings[1];
        // The binding tags of the two buttons and of the root are cleared after capture; the other
        // views carry no binding tag.
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[2];
        this.secondButton.setTag(null);
        this.contentFragmentArea = (FrameLayout) bindings[14];
        this.debugArea = (LinearLayout) bindings[13];
        this.dialogueButtonsView = (DialogueButtonsView) bindings[11];
        this.featureArea = (FrameLayout) bindings[9];
        this.historyView = (HistoryView) bindings[4];
        this.messageView = (MessageView) bindings[6];
        this.progressBar = (ProgressBar) bindings[10];
        this.robotAnimationView = (RobotAnimationView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.synchroView = (SynchroView) bindings[8];
        // Records this binding on the root's tag.
        this.setRootTag(root);
        // Created before invalidateAll, whose pass attaches them.
        this.callbackOne = new OnClickListener(this, 1);
        this.callbackTwo = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x2, replacing any pending 0x1; attaching the listeners is all the pass
            // does.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until a pass clears the mask.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Sets bit 0x1 and, unlike the other bindings here, notifies property id 1. The listeners are
     * not reattached; they pick up the new handler on the next click. Null disables both buttons.
     */
    public void setViewModel(final HomeFragmentHandler homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The mask is copied and zeroed in one locked step, so bits set during the pass are
            // kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HomeFragmentHandler viewModel = this.homeViewModel;
        // Only construction or invalidateAll sets this bit; a pass caused only by setViewModel
        // leaves the listeners as they are.
        if ((dirtyFlags & 0x2L) != 0x0) {
            this.firstButton.setOnClickListener(this.callbackOne);
            this.secondButton.setOnClickListener(this.callbackTwo);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // 1 calls onFirstButtonClicked and 2 calls onSecondButtonClicked; other numbers are
        // ignored.
        switch (sourceId) {
            case 1: {
                final HomeFragmentHandler viewModel = this.homeViewModel;
                // A click with no handler set is dropped.
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFirstButtonClicked();
                    break;
                }
                break;
            }
            case 2: {
                final HomeFragmentHandler viewModel = this.homeViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSecondButtonClicked();
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public static HomeFragmentBinding bind(final View view, final DataBindingComponent component) {
        // The root's tag must be this layout's marker string, or a RuntimeException names the tag
        // that was found.
        if (!"layout/home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected; the handler is set only through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, so this returns false.
        return false;
    }
}
