/*
 * Binds a layout with a view pager and an image button whose clicks go to an AnswerListView
 * presenter. The single click listener is created in the constructor and attached during the full
 * rebind that invalidateAll requests. setPresenter only stores the presenter. The click handler
 * looks the presenter up on each click and calls onButtonClick when it is not null.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.answer.AnswerListView;

public class AnswerViewPagerBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The pager is the only id. The button in slot 1 is reached without one, and so has its
        // tag cleared below.
        sViewsWithIds.put(R.id.pager, 2);
    }
    
    // views
    public final ImageButton button;
    private final ConstraintLayout rootLayout;
    public final ViewPager pager;
    // variables
    private AnswerListView mPresenter;
    // listeners
    private final View.OnClickListener mCallback1;

    public AnswerViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.button = (ImageButton) bindings[1];
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager = (ViewPager) bindings[2];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit that attaches the button listener.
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

    public void setPresenter(AnswerListView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 records only the presenter change. No view needs updating, because the click
            // reads mPresenter later.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final AnswerListView Presenter = this.mPresenter;
        // Example: after setPresenter alone the flags are 0x1, and 0x1 & 0x2 is 0, so the listener
        // set earlier stays as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean PresenterJavaLangObjectNull = false;
        final AnswerListView Presenter = this.mPresenter;

        // There is only one listener, so sourceId is not checked. A null presenter makes the click
        // a no-op.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {
            Presenter.onButtonClick();
        }
    }
    // dirty flag: 0x1 presenter changed, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public static AnswerViewPagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag check
        final Object tag = view.getTag();
        if (!"layout/answer_view_pager_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AnswerViewPagerBinding(bindingComponent, view);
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
