/*
 * Binds the personality analysis layout: twenty-two text, image, layout and loading views found by
 * id, plus two buttons whose clicks go to an AnalysisPresenter view model. setViewModel stores the
 * presenter and requests a rebind. executeBindings attaches both click listeners only when the
 * full-rebind bit is set, and invalidateAll sets that bit in the constructor. Clicks read the view
 * model at click time, so a presenter set after the listeners are attached still receives them,
 * and a null one makes clicks do nothing.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.analysis.AnalysisLoadingView;
import systems.ixnovio.robotsns.view.analysis.AnalysisPresenter;

public class AnalysisPersonalityFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 3 to 24. Slots 1 and 2 belong to the two buttons, which are not listed
        // here and are located by mapBindings without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.typeImage, 4);
        sViewsWithIds.put(R.id.featureResult, 5);
        sViewsWithIds.put(R.id.goodPointResult, 6);
        sViewsWithIds.put(R.id.badPointResult, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
        sViewsWithIds.put(R.id.typeYetView, 9);
        sViewsWithIds.put(R.id.arrow3, 10);
        sViewsWithIds.put(R.id.yetCaption2, 11);
        sViewsWithIds.put(R.id.textView14, 12);
        sViewsWithIds.put(R.id.yetView, 13);
        sViewsWithIds.put(R.id.arrow, 14);
        sViewsWithIds.put(R.id.yetCaption, 15);
        sViewsWithIds.put(R.id.remainLevel, 16);
        sViewsWithIds.put(R.id.resultView, 17);
        sViewsWithIds.put(R.id.resultArrow, 18);
        sViewsWithIds.put(R.id.resultArrow2, 19);
        sViewsWithIds.put(R.id.resultCaption, 20);
        sViewsWithIds.put(R.id.resultMessage, 21);
        sViewsWithIds.put(R.id.resultCaution, 22);
        sViewsWithIds.put(R.id.filledView, 23);
        sViewsWithIds.put(R.id.filledCaption, 24);
    }
    
    // views
    public final ImageView arrow;
    public final ImageView arrow3;
    public final TextView badPointResult;
    public final LinearLayout container;
    public final TextView featureResult;
    public final TextView filledCaption;
    public final RelativeLayout filledView;
    public final TextView goodPointResult;
    public final AnalysisLoadingView loadingView;
    private final ConstraintLayout rootLayout;
    public final TextView remainLevel;
    public final ImageView resultArrow;
    public final ImageView resultArrow2;
    public final TextView resultCaption;
    public final TextView resultCaution;
    public final TextView resultMessage;
    public final RelativeLayout resultView;
    public final TextView textView14;
    public final ImageView typeImage;
    public final RelativeLayout typeYetView;
    public final TextView yetCaption;
    public final TextView yetCaption2;
    public final RelativeLayout yetView;
    public final Button button, button2;
    // variables
    private AnalysisPresenter viewModel;
    // listeners
    private final View.OnClickListener mCallback1, mCallback2;

    public AnalysisPersonalityFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty-five slots: the root at 0, the buttons at 1 and 2, and the 22 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        // Only views outside sViewsWithIds (both buttons and the root) have their tag cleared
        // after mapping.
        this.button.setTag(null);
        this.arrow = (ImageView) bindings[14];
        this.arrow3 = (ImageView) bindings[10];
        this.badPointResult = (TextView) bindings[7];
        this.container = (LinearLayout) bindings[3];
        this.featureResult = (TextView) bindings[5];
        this.filledCaption = (TextView) bindings[24];
        this.filledView = (RelativeLayout) bindings[23];
        this.goodPointResult = (TextView) bindings[6];
        this.loadingView = (AnalysisLoadingView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remainLevel = (TextView) bindings[16];
        this.resultArrow = (ImageView) bindings[18];
        this.resultArrow2 = (ImageView) bindings[19];
        this.resultCaption = (TextView) bindings[20];
        this.resultCaution = (TextView) bindings[22];
        this.resultMessage = (TextView) bindings[21];
        this.resultView = (RelativeLayout) bindings[17];
        this.button2 = (Button) bindings[2];
        this.button2.setTag(null);
        this.textView14 = (TextView) bindings[12];
        this.typeImage = (ImageView) bindings[4];
        this.typeYetView = (RelativeLayout) bindings[9];
        this.yetCaption = (TextView) bindings[15];
        this.yetCaption2 = (TextView) bindings[11];
        this.yetView = (RelativeLayout) bindings[13];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit. It replaces any pending 0x1, which does no harm
                // because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(AnalysisPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only the view-model bit is raised, so the next executeBindings does not reattach
            // listeners. None is needed, because clicks look up viewModel when they happen.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 2 changed before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a setViewModel call racing with this
            // pass sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final AnalysisPresenter viewModel = this.viewModel;
        // Example: right after construction the flags are 0x2 and both listeners are set. After
        // only setViewModel they are 0x1; since 0x1 & 0x2 is 0, this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback1);
            this.button2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        final AnalysisPresenter viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Ids 1 and 2 belong to button and button2. Both end in the same onButtonClick call, so
        // the two buttons act alike.
        switch(sourceId) {
            case 1: {
                // A null view model turns the click into a no-op instead of a
                // NullPointerException.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onButtonClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 view model changed, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public static AnalysisPersonalityFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag check
        final Object tag = view.getTag();
        if (!"layout/analysis_personality_fragment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AnalysisPersonalityFragmentBinding(bindingComponent, view);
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
