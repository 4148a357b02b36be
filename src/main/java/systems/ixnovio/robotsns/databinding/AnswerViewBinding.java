/*
 * Binds the answer page layout: an edit text found by id, a bottom constraint layout, and two
 * AnswerArrowView arrows whose clicks go to an AnswerViewPage presenter. The constructor creates
 * one click listener per arrow and marks a full rebind, during which executeBindings attaches
 * them. setPresenter only swaps the presenter. Each click reads the current presenter and calls
 * its left or right handler, and a null presenter makes the click do nothing.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.answer.AnswerArrowView;
import systems.ixnovio.robotsns.view.answer.AnswerViewPage;

public class AnswerViewBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the edit text has an id. Slots 1 to 3 hold the arrows and the bottom layout, which
        // are reached without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 4);
    }
    
    // views
    public final ConstraintLayout bottomLayout;
    public final EditText editText;
    public final AnswerArrowView arrow1;
    private final ConstraintLayout rootLayout;
    public final AnswerArrowView arrow2;
    // variables
    private AnswerViewPage mPresenter;
    // listeners
    private final View.OnClickListener mCallback2, mCallback1;

    public AnswerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root, two arrows, bottom layout and edit text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomLayout = (ConstraintLayout) bindings[3];
        this.bottomLayout.setTag(null);
        this.editText = (EditText) bindings[4];
        this.arrow1 = (AnswerArrowView) bindings[1];
        this.arrow1.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrow2 = (AnswerArrowView) bindings[2];
        this.arrow2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    public void setPresenter(AnswerViewPage Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Raises only the presenter bit. executeBindings ignores that bit, because the
            // listeners read mPresenter on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock lets a concurrent setPresenter queue its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final AnswerViewPage Presenter = this.mPresenter;
        // Example: flags 0x3 (presenter set plus full rebind) include 0x2, so arrow1 gets callback
        // 1 and arrow2 gets callback 2. Flags of 0x1 alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.arrow1.setOnClickListener(mCallback1);
            this.arrow2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        final AnswerViewPage Presenter = this.mPresenter;
        boolean PresenterJavaLangObjectNull = false;

        switch(sourceId) {
            // arrow1 maps to the left-arrow handler. The null check keeps a click that comes
            // before setPresenter from throwing.
            case 1: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onLeftArrowClick();
                }
                break;
            }
            case 2: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onRightArrowClick();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 presenter changed, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public static AnswerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag check
        final Object tag = view.getTag();
        if (!"layout/answer_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AnswerViewBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public AnswerViewPage getPresenter() {
        return mPresenter;
    }
}
