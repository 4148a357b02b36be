/*
 * Holds the views of a dialogue button bar with a talk button and sends five clicks to a
 * DialogueButtonsView. Construction finds the eight views, builds listeners numbered 1 to 5 and
 * marks bit 0x2, so the first binding pass attaches the listeners. setViewModel stores the target,
 * and each listener reads that target only when its button is clicked. Dirty bits are read and
 * written only while synchronized on the binding.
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
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView;
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton;

public class DialogueButtonsViewBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 and 7 (the loading image and the story area) are filled by id lookup through this
     * map instead of by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final ImageButton featureButton;
    public final Button closeButton;
    public final ImageView loadingView;
    public final Button laterButton;
    public final Button skipButton;
    public final ConstraintLayout storyArea;
    public final TalkButton talkButton;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 means the listeners need attaching;
     * executeBindings acts only on 0x2.
     */
    private long mDirtyFlags;
    private DialogueButtonsView dialogueButtonsViewModel;
    /**
     * Each listener forwards its click, together with its own number from 1 to 5, to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener callbackFive;
    private final View.OnClickListener callbackOne;
    private final View.OnClickListener callbackThree;
    private final View.OnClickListener callbackTwo;
    private final View.OnClickListener callbackFour;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.storyArea, 7);
    }

    public DialogueButtonsViewBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills 8 slots: 0 is the root, 1 to 5 are the tagged talk, feature, later, skip and close
        // buttons, and 6 and 7 come from sViewsWithIds. A view type that differs from a cast below
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag on each tagged view once it has been captured; the views found by
        // id are left alone.
        this.rootLayout.setTag(null);
        this.featureButton = (ImageButton) bindings[2];
        this.featureButton.setTag(null);
        this.closeButton = (Button) bindings[5];
        this.closeButton.setTag(null);
        this.loadingView = (ImageView) bindings[6];
        this.laterButton = (Button) bindings[3];
        this.laterButton.setTag(null);
        this.skipButton = (Button) bindings[4];
        this.skipButton.setTag(null);
        this.storyArea = (ConstraintLayout) bindings[7];
        this.talkButton = (TalkButton) bindings[1];
        this.talkButton.setTag(null);
        // Makes the root's tag point to this binding.
        this.setRootTag(root);
        // The listeners must exist before invalidateAll, because the pass it schedules attaches
        // them.
        this.callbackFive = new OnClickListener(this, 5);
        this.callbackOne = new OnClickListener(this, 1);
        this.callbackThree = new OnClickListener(this, 3);
        this.callbackTwo = new OnClickListener(this, 2);
        this.callbackFour = new OnClickListener(this, 4);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it in, which replaces any pending 0x1 bit; only 0x2
            // drives work in executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns false only after a pass has cleared every bit.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only bit 0x1 is set, so the listeners are not reattached; they keep working with the new
     * target because they read dialogueButtonsViewModel when clicked. Null silences all five
     * buttons.
     */
    public void setViewModel(final DialogueButtonsView dialogueButtonsView) {
        this.dialogueButtonsViewModel = dialogueButtonsView;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        // Notifies observers of property id 2.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copy-and-clear under the lock: a flag raised after the copy survives and causes another
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DialogueButtonsView viewModel = this.dialogueButtonsViewModel;
        // True after construction or invalidateAll; a pass started only by setViewModel finds just
        // 0x1 and changes nothing.
        if ((dirtyFlags & 0x2L) != 0x0) {
            this.featureButton.setOnClickListener(this.callbackTwo);
            this.closeButton.setOnClickListener(this.callbackFive);
            this.laterButton.setOnClickListener(this.callbackThree);
            this.skipButton.setOnClickListener(this.callbackFour);
            this.talkButton.setOnClickListener(this.callbackOne);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // 1 talk calls onTalkButtonClicked, 2 feature calls onCloseButtonClicked, 3 later calls
        // onLaterButtonClicked, 4 skip calls onSkipButtonClicked, and 5 close calls
        // onReplyButtonClicked; other numbers do nothing.
        switch (sourceId) {
            case 1: {
                final DialogueButtonsView viewModel = this.dialogueButtonsViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                // With no view model set, the click is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTalkButtonClicked();
                    break;
                }
                break;
            }
            case 2: {
                final DialogueButtonsView viewModel = this.dialogueButtonsViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCloseButtonClicked();
                    break;
                }
                break;
            }
            case 3: {
                final DialogueButtonsView viewModel = this.dialogueButtonsViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLaterButtonClicked();
                    break;
                }
                break;
            }
            case 4: {
                final DialogueButtonsView viewModel = this.dialogueButtonsViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSkipButtonClicked();
                    break;
                }
                break;
            }
            case 5: {
                final DialogueButtonsView viewModel = this.dialogueButtonsViewModel;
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

    public static DialogueButtonsViewBinding bind(final View view, final DataBindingComponent component) {
        // Throws unless the view's tag equals this layout's marker; a view with a different tag,
        // for example, fails with that tag in the message.
        if (!"layout/dialogue_buttons_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogueButtonsViewBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id; false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this reports no change.
        return false;
    }
}
