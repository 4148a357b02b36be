/*
 * Captures the views of an in-app web page screen and sends the clicks of its reload, back and
 * finish buttons to a HomeWebView. Construction finds nine views, creates listeners numbered 1 to
 * 3 and sets bit 0x2 so the first pass attaches them. setViewModel stores the navigator, and each
 * click reads it then, so a later or null navigator takes effect without rebinding.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.home.webview.HomeWebView;

public class HomeWebViewBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The buttons area, space, web view area, web view and progress bar fill slots 4 to 8 by id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout buttonsArea;
    public final Button finishButton;
    /**
     * The root is private; the other captured views are public fields.
     */
    private final ConstraintLayout rootLayout;
    public final Button prevButton;
    public final ProgressBar progressBar;
    public final Button reloadButton;
    public final Space spaceView;
    public final WebView webView;
    public final ConstraintLayout webViewArea;
    private long mDirtyFlags;
    /**
     * Read on every click; null until setViewModel.
     */
    private HomeWebView navigator;
    /**
     * The listener numbers are fixed by construction: 1 is reload, 2 is previous and 3 is finish.
     */
    private final View.OnClickListener callbackTwo;
    private final View.OnClickListener callbackThree;
    private final View.OnClickListener callbackOne;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonsArea, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.webViewArea, 6);
        sViewsWithIds.put(R.id.webView, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    public HomeWebViewBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Nine slots: 0 is the root, 1 to 3 the tagged reload, previous and finish buttons, and 4
        // to 8 the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, HomeWebViewBinding.sViewsWithIds);
        this.buttonsArea = (ConstraintLayout) bindings[4];
        this.finishButton = (Button) bindings[3];
        this.finishButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The binding tag is cleared on the root and on the three buttons after capture.
        this.rootLayout.setTag(null);
        this.prevButton = (Button) bindings[2];
        this.prevButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.reloadButton = (Button) bindings[1];
        this.reloadButton.setTag(null);
        this.spaceView = (Space) bindings[5];
        this.webView = (WebView) bindings[7];
        this.webViewArea = (ConstraintLayout) bindings[6];
        // Records this binding on the root's tag.
        this.setRootTag(root);
        // Created before invalidateAll so that the scheduled pass has listeners to attach.
        this.callbackTwo = new OnClickListener(this, 2);
        this.callbackThree = new OnClickListener(this, 3);
        this.callbackOne = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x2 and drops any pending 0x1.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass clears the mask.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Sets bit 0x1 and notifies property id 2; the listeners are not reattached, since only bit
     * 0x2 triggers that. A null navigator makes all three buttons do nothing.
     */
    public void setViewModel(final HomeWebView navigator) {
        this.navigator = navigator;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The copy-and-clear under the lock keeps flags raised during the pass for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HomeWebView navigator = this.navigator;
        // Only construction or invalidateAll reaches this; a pass caused only by setViewModel does
        // nothing.
        if ((dirtyFlags & 0x2L) != 0x0) {
            this.finishButton.setOnClickListener(this.callbackThree);
            this.prevButton.setOnClickListener(this.callbackTwo);
            this.reloadButton.setOnClickListener(this.callbackOne);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // 1 calls onReloadButtonClicked, 2 calls onPrevButtonClicked and 3 calls
        // onFinishButtonClicked; any other number is ignored.
        switch (sourceId) {
            case 1: {
                final HomeWebView navigator = this.navigator;
                // A click with no navigator is dropped.
                final boolean navigatorJavaLangObjectNull = navigator != null;
                if (navigatorJavaLangObjectNull) {
                    navigator.onReloadButtonClicked();
                    break;
                }
                break;
            }
            case 2: {
                final HomeWebView navigator = this.navigator;
                final boolean navigatorJavaLangObjectNull = navigator != null;
                if (navigatorJavaLangObjectNull) {
                    navigator.onPrevButtonClicked();
                    break;
                }
                break;
            }
            case 3: {
                final HomeWebView navigator = this.navigator;
                final boolean navigatorJavaLangObjectNull = navigator != null;
                if (navigatorJavaLangObjectNull) {
                    navigator.onFinishButtonClicked();
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public static HomeWebViewBinding bind(final View view, final DataBindingComponent component) {
        // The root must carry this layout's marker tag; otherwise a RuntimeException reports the
        // tag it found.
        if (!"layout/home_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeWebViewBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the navigator is set only through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever reported.
        return false;
    }
}
