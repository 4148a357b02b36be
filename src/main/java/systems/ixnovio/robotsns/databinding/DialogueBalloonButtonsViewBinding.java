/*
 * Holds the views of a dialogue button bar and sends five button clicks to a DialogueButtonsView.
 * The constructor finds the views, creates five click listeners numbered 1 to 5 and marks the
 * binding dirty, so the first binding pass attaches those listeners. setViewModel only stores the
 * target and requests a rebind, because each listener reads the stored target when the click
 * happens, not when the listener is attached. The dirty state is a long bit mask guarded by
 * synchronizing on the binding itself, so setters and the binding pass see one consistent mask.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.answer.AnswersLineView;
import systems.ixnovio.robotsns.view.home.dialogue.BalloonTalkButton;
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView;

public class DialogueBalloonButtonsViewBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; the answers line, the loading
     * image and the story area are found by these ids rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AnswersLineView answersLineView;
    public final ConstraintLayout rootLayout;
    public final ImageButton featureButton;
    public final Button replyButton;
    public final ImageView loading;
    public final Button laterButton;
    public final Button skipButton;
    public final ConstraintLayout storyArea;
    public final BalloonTalkButton talkButton;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 asks for the listeners to be attached; zero means
     * nothing is pending.
     */
    private long mDirtyFlags;
    private DialogueButtonsView dialogueButtonsView;
    /**
     * Each listener carries its number and calls back into _internalCallbackOnClick on this
     * binding, which picks the view-model method from that number.
     */
    private final View.OnClickListener callbackFive;
    private final View.OnClickListener callbackFour;
    private final View.OnClickListener callbackThree;
    private final View.OnClickListener callbackTwo;
    private final View.OnClickListener callbackOne;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answersLineView, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.storyArea, 8);
    }

    public DialogueBalloonButtonsViewBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills 9 slots: slot 0 is the root, slots 1 to 5 are the tagged talk, feature, later,
        // skip and reply buttons, and slots 6 to 8 come from sViewsWithIds. Each cast must match
        // the view type in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, DialogueBalloonButtonsViewBinding.sViewsWithIds);
        this.answersLineView = (AnswersLineView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's binding tag on each tagged view once it has been captured; the views
        // found by id keep their tags.
        this.rootLayout.setTag(null);
        this.featureButton = (ImageButton) bindings[2];
        this.featureButton.setTag(null);
        this.replyButton = (Button) bindings[5];
        this.replyButton.setTag(null);
        this.loading = (ImageView) bindings[7];
        this.laterButton = (Button) bindings[3];
        this.laterButton.setTag(null);
        this.skipButton = (Button) bindings[4];
        this.skipButton.setTag(null);
        this.storyArea = (ConstraintLayout) bindings[8];
        this.talkButton = (BalloonTalkButton) bindings[1];
        this.talkButton.setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be found from the
        // root.
        this.setRootTag(root);
        // The listeners are built before invalidateAll, so the first binding pass has non-null
        // listeners to attach.
        this.callbackFive = new OnClickListener(this, 5);
        this.callbackFour = new OnClickListener(this, 4);
        this.callbackThree = new OnClickListener(this, 3);
        this.callbackTwo = new OnClickListener(this, 2);
        this.callbackOne = new OnClickListener(this, 1);
        // Replaces the -1 set above with 2 and schedules the first pass, which attaches all five
        // listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced; executeBindings reads
            // only bit 0x2, so no work depends on the dropped bit.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the mask, and true again after each
            // setViewModel or invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Sets only bit 0x1, so the next pass does not reattach the listeners. The new target still
     * takes effect on the next click, because the callbacks read dialogueButtonsView when they
     * fire. Passing null makes all five buttons do nothing.
     */
    public void setViewModel(final DialogueButtonsView dialogueButtonsView) {
        this.dialogueButtonsView = dialogueButtonsView;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        // Notifies observers of property id 2 before the rebind is requested.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The mask is copied and cleared under the lock, so a flag set while the views are being
        // updated stays set and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DialogueButtonsView viewModel = this.dialogueButtonsView;
        // Listeners are attached only when bit 0x2 is set, that is after construction or
        // invalidateAll; a pass caused only by setViewModel, with mask 0x1, skips this block.
        if ((dirtyFlags & 0x2L) != 0x0) {
            this.featureButton.setOnClickListener(this.callbackTwo);
            this.replyButton.setOnClickListener(this.callbackFive);
            this.laterButton.setOnClickListener(this.callbackThree);
            this.skipButton.setOnClickListener(this.callbackFour);
            this.talkButton.setOnClickListener(this.callbackOne);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // sourceId is the listener's number: 1 talk calls onTalkButtonClicked, 2 feature calls
        // onCloseButtonClicked, 3 later calls onLaterButtonClicked, 4 skip calls
        // onSkipButtonClicked and 5 reply calls onReplyButtonClicked. Any other number does
        // nothing.
        switch (sourceId) {
            case 1: {
                final DialogueButtonsView viewModel = this.dialogueButtonsView;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                // A click that arrives before setViewModel, or after it was given null, is dropped
                // without error.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTalkButtonClicked();
                    break;
                }
                break;
            }
            case 2: {
                final DialogueButtonsView viewModel = this.dialogueButtonsView;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCloseButtonClicked();
                    break;
                }
                break;
            }
            case 3: {
                final DialogueButtonsView viewModel = this.dialogueButtonsView;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLaterButtonClicked();
                    break;
                }
                break;
            }
            case 4: {
                final DialogueButtonsView viewModel = this.dialogueButtonsView;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSkipButtonClicked();
                    break;
                }
                break;
            }
            case 5: {
                final DialogueButtonsView viewModel = this.dialogueButtonsView;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onReplyButtonClicked();
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public static DialogueBalloonButtonsViewBinding bind(final View view, final DataBindingComponent component) {
        // Accepts only a root whose tag equals this layout's marker string. A null or different
        // tag throws; a null tag, for example, gives "view tag isn't correct on view:null".
        if (!"layout/dialogue_balloon_buttons_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogueBalloonButtonsViewBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set by id through this method;
        // setViewModel is the only way in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change marks the binding dirty.
        return false;
    }

    /**
     * Returns the last value passed to setViewModel, or null if none was passed.
     */
    public DialogueButtonsView getViewModel() {
        return dialogueButtonsView;
    }
}
