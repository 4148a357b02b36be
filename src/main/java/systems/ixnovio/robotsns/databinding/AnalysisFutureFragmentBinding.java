/*
 * Binds the analysis_future_fragment layout and sends clicks on its two buttons to an
 * AnalysisFutureHandler. The constructor uses mapBindings to find fourteen views, exposes every
 * view except the root as a public field, builds two click callbacks and calls invalidateAll. The
 * next executeBindings pass attaches the callbacks to the buttons. setAnalysisHandler only stores
 * the handler and sets a flag, and each click reads the field when it happens, so the handler may
 * be set before or after the listeners are attached. mDirtyFlags carries the state shared by the
 * setters and executeBindings, and the methods read and write it under the instance lock.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

public class AnalysisFutureFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the array that mapBindings fills. Slots 0, 1 and 2
     * (the root and the two buttons) have no entry here, so those views are placed without an id
     * and have their tags cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // bit 0x1: handler changed, bit 0x2: click listeners not attached yet
    private long mDirtyFlags = -1L;
    public final ImageView backgroundImage;
    public final TextView firstMessage;
    public final Button firstButton;
    public final TextView level;
    public final RelativeLayout loadingView;
    public final TextView nextSynchro;
    public final TextView resultCaption;
    public final TextView resultCaution;
    public final TextView resultMessage;
    public final ConstraintLayout resultView;
    public final Button secondButton;
    public final TextView secondMessage;
    // variables
    private systems.ixnovio.robotsns.view.analysis.AnalysisFutureHandler analysisHandler;
    private final android.support.constraint.ConstraintLayout root;
    public final ConstraintLayout yetView;
    private final android.view.View.OnClickListener clickCallback2;
    private final android.view.View.OnClickListener clickCallback1;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.resultView, 5);
        sViewsWithIds.put(R.id.resultMessage, 6);
        sViewsWithIds.put(R.id.resultCaption, 7);
        sViewsWithIds.put(R.id.resultCaution, 8);
        sViewsWithIds.put(R.id.yetView, 9);
        sViewsWithIds.put(R.id.firstMessage, 10);
        sViewsWithIds.put(R.id.nextSynchro, 11);
        sViewsWithIds.put(R.id.level, 12);
        sViewsWithIds.put(R.id.secondMessage, 13);
    }

    public AnalysisFutureFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 14 slots. Slot 0 is the root, 1 is secondButton and 2 is firstButton, and
        // slots 3 to 13 hold the id-mapped views listed above. A slot that mapBindings does not
        // fill stays null, and so does its public field.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.backgroundImage = ((android.widget.ImageView) bindings[3]);
        this.firstMessage = ((android.widget.TextView) bindings[10]);
        this.level = ((android.widget.TextView) bindings[12]);
        this.loadingView = ((android.widget.RelativeLayout) bindings[4]);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root and both buttons are found without an id entry, so their tags are cleared here
        // once they are in the array.
        this.root.setTag(null);
        this.nextSynchro = ((android.widget.TextView) bindings[11]);
        this.resultCaption = ((android.widget.TextView) bindings[7]);
        this.resultCaution = ((android.widget.TextView) bindings[8]);
        this.resultMessage = ((android.widget.TextView) bindings[6]);
        this.resultView = ((android.support.constraint.ConstraintLayout) bindings[5]);
        this.secondMessage = ((android.widget.TextView) bindings[13]);
        this.firstButton = (android.widget.Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[1];
        this.secondButton.setTag(null);
        this.yetView = ((android.support.constraint.ConstraintLayout) bindings[9]);
        setRootTag(root);
        // listeners
        this.clickCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // _internalCallbackOnClick switches on the ids 2 and 1. 2 is the first button and 1 the
        // second.
        this.clickCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This runs after both callbacks are assigned, because the pass it requests passes them to
        // setOnClickListener.
        invalidateAll();
    }

    /**
     * Forces the listener attachment to run again on the next pass, which sets the same two
     * callback objects on the buttons again.
     */
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of OR-ing. Dropping the handler bit costs nothing,
            // since executeBindings acts only on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the all-bits value -1 before the constructor's
     * invalidateAll. For example, after setAnalysisHandler alone the flags are 0x1 and this is
     * true, even though the pass will change no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * If this runs before the first executeBindings, the flags go from 0x2 to 0x3 and that pass
     * attaches both listeners. If it runs later, they go from 0 to 0x1 and the pass changes
     * nothing, because the listeners already in place read the new handler on each click. Passing
     * null makes later clicks do nothing.
     */
    public void setAnalysisHandler(systems.ixnovio.robotsns.view.analysis.AnalysisFutureHandler AnalysisHandler) {
        this.analysisHandler = AnalysisHandler;
        synchronized(this) {
            // executeBindings does not test this bit. Each click reads analysisHandler afresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, then tests the copy outside it. A setter that
     * runs in the meantime sets a fresh bit and gets its own pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        systems.ixnovio.robotsns.view.analysis.AnalysisFutureHandler analysisHandler = this.analysisHandler;

        if ((dirtyFlags & 0x2L) != 0) {
            // Callback 2 (onFirstButtonClick) goes on firstButton and callback 1
            // (onFirstButtonClick too) on secondButton.
            this.firstButton.setOnClickListener(this.clickCallback2);
            this.secondButton.setOnClickListener(this.clickCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Each OnClickListener passes the id it was built with. The handler is read into a local
        // once, so the null test and the call use the same reference. An id other than 1 or 2
        // matches no case and does nothing.
        systems.ixnovio.robotsns.view.analysis.AnalysisFutureHandler analysisHandler = this.analysisHandler;
        switch(sourceId) {
            case 2:
                // analysisHandler != null
                if (analysisHandler != null) {
                    analysisHandler.onFirstButtonClick();
                }
                break;
            case 1:
                // analysisHandler != null
                if (analysisHandler != null) {
                    analysisHandler.onFirstButtonClick();
                }
                break;
        }
    }
    /**
     * Any view whose tag is not exactly this layout string is rejected, including an untagged one,
     * because equals is called on the literal and returns false for null.
     */
    public static AnalysisFutureFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/analysis_future_fragment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new AnalysisFutureFragmentBinding(bindingComponent, view);
    }

    /**
     * Returns false for every id, so the handler can't be stored through this generic path; only
     * setAnalysisHandler stores it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The constructor passes 0 observed fields to super, so no field change is tracked and this
     * always reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
