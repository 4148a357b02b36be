package systems.ixnovio.robotsns.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.home.animation.RobotAnimationView;
import systems.ixnovio.robotsns.view.home.animation.lwf.LWFView;
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView;
import systems.ixnovio.robotsns.view.home.dialogue.MessageView;
import systems.ixnovio.robotsns.view.prologue.PrologueFragment;

/**
 * Binds the prologue layout. Only the skip, takeover and open-agreement buttons get click behavior
 * here; the other views are exposed as fields with nothing bound to them.
 */
public class PrologueFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 is the root and slots 1–3 are
     * the skip, takeover and open-agreement buttons, which have no entry here. Slots 4–10 come
     * from this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final WebView agreementWebview;
    public final LWFView background;
    public final Button openAgreementButton;
    public final LinearLayout debugArea;
    public final DialogueButtonsView dialogueButtons;
    public final ImageView maintenanceBackground;
    public final MessageView messageView;
    public final Button skipButton;
    public final RobotAnimationView robotAnimationView;
    public final Button takeoverButton;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener3;
    private PrologueFragment prologueFragment;
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a full rebind. The value -1 keeps every bit pending
     * until the constructor replaces it.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.maintenanceBackground, 5);
        sViewsWithIds.put(R.id.robotAnimationView, 6);
        sViewsWithIds.put(R.id.messageView, 7);
        sViewsWithIds.put(R.id.dialogueButtons, 8);
        sViewsWithIds.put(R.id.agreementWebview, 9);
        sViewsWithIds.put(R.id.debugArea, 10);
    }

    public PrologueFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is one more than the highest slot read below, 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.agreementWebview = (WebView) bindings[9];
        this.background = (LWFView) bindings[4];
        this.openAgreementButton = (Button) bindings[3];
        this.openAgreementButton.setTag(null);
        this.debugArea = (LinearLayout) bindings[10];
        this.dialogueButtons = (DialogueButtonsView) bindings[8];
        this.maintenanceBackground = (ImageView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (MessageView) bindings[7];
        this.skipButton = (Button) bindings[1];
        this.skipButton.setTag(null);
        this.robotAnimationView = (RobotAnimationView) bindings[6];
        this.takeoverButton = (Button) bindings[2];
        this.takeoverButton.setTag(null);
        setRootTag(root);
        // The second argument comes back as sourceId in _internalCallbackOnClick: 1 is skip, 2 is
        // takeover, 3 is open agreement. The field names follow these ids, not the order the
        // buttons are wired in executeBindings.
        this.clickListener2 = new OnClickListener(this, 2);
        this.clickListener1 = new OnClickListener(this, 1);
        this.clickListener3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning, not ORing, drops a pending 0x1 bit. executeBindings never acts on 0x1
            // alone, so nothing is lost.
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

    public void setFragment(PrologueFragment prologueFragment) {
        this.prologueFragment = prologueFragment;
        synchronized (this) {
            // executeBindings ignores this bit alone. Clicks read the field at click time, so
            // a new fragment takes effect without rewiring listeners, and a null fragment turns
            // clicks into no-ops.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a bit set by a setter after this point stays
            // pending for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PrologueFragment prologueFragment = this.prologueFragment;
        // Listeners are attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.openAgreementButton.setOnClickListener(this.clickListener3);
            this.skipButton.setOnClickListener(this.clickListener1);
            this.takeoverButton.setOnClickListener(this.clickListener2);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Read once into a local, so the null check and the call see the same fragment
                // even if the setter runs in between.
                final PrologueFragment prologueFragment = this.prologueFragment;
                final boolean prologueFragmentJavaLangObjectNull = (prologueFragment) != (null);
                if (prologueFragmentJavaLangObjectNull) {
                    prologueFragment.onSkipClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                final PrologueFragment prologueFragment = this.prologueFragment;
                final boolean prologueFragmentJavaLangObjectNull = (prologueFragment) != (null);
                if (prologueFragmentJavaLangObjectNull) {
                    prologueFragment.onTakeoverClick();
                }
                break;
            }
            case 3: {
                final PrologueFragment prologueFragment = this.prologueFragment;
                final boolean prologueFragmentJavaLangObjectNull = (prologueFragment) != (null);
                if (prologueFragmentJavaLangObjectNull) {
                    prologueFragment.onOpenAgreementClick(callbackArg_0);
                }
                break;
            }
        }
    }

    public static PrologueFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails equals, so any view not inflated from this layout throws a
        // RuntimeException that names the tag found.
        if (!"layout/prologue_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PrologueFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PrologueFragment getFragment() {
        return prologueFragment;
    }
}
