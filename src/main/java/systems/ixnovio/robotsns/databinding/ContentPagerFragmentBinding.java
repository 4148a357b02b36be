/*
 * Binds content_pager_fragment to a ContentPagerFragment that handles button clicks. The layout
 * holds a ViewPager, a frame for web content and four BalloonButtons for close, previous, next and
 * share. The constructor builds four click listeners and calls invalidateAll, and because that
 * sets bit 2, the next executeBindings pass attaches each listener to its button. A click enters
 * _internalCallbackOnClick with the listener's source id, which picks the fragment method to call
 * using the listener field as it stands at click time. Clicks before setListener, or after it is
 * given null, do nothing.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.answer.BalloonButton;
import systems.ixnovio.robotsns.view.home.content.ContentPagerFragment;

public class ContentPagerFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final BalloonButton closeButton;
    public final BalloonButton shareButton;
    /**
     * Filled from slot 5 by id. The pager's adapter and pages are not set here.
     */
    public final ViewPager pager;
    public final BalloonButton prevButton;
    public final BalloonButton nextButton;
    public final FrameLayout webFragmentArea;
    /**
     * Read on every click rather than at bind time, so replacing it takes effect on the next click
     * without a rebind.
     */
    private ContentPagerFragment listener;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings pass.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener fourthClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pager and the web area are found by id. The four buttons in slots 1 to 4 come
        // from their binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.webFragmentArea, 6);
    }

    public ContentPagerFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root 0, close 1, prev 2, next 3, share 4, pager 5 and web area 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.closeButton = (BalloonButton) bindings[1];
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton = (BalloonButton) bindings[3];
        this.nextButton.setTag(null);
        this.pager = (ViewPager) bindings[5];
        this.prevButton = (BalloonButton) bindings[2];
        this.prevButton.setTag(null);
        this.shareButton = (BalloonButton) bindings[4];
        this.shareButton.setTag(null);
        this.webFragmentArea = (FrameLayout) bindings[6];
        setRootTag(root);
        // Each source id selects a case in _internalCallbackOnClick. executeBindings attaches id 1
        // to the close button, 2 to prev, 3 to next and 4 to share, so renumbering one side means
        // renumbering both.
        this.fourthClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.thirdClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, so a pending bit 1 from setListener is
            // dropped. executeBindings acts only on bit 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    /**
     * Only bit 1 is set, so executeBindings does not reattach listeners. None need to be, because
     * each click reads this field when it happens.
     */
    public void setListener(ContentPagerFragment listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Passes property id 2 to any registered property-change callbacks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ContentPagerFragment listener = this.listener;
        // Listeners are attached only after invalidateAll()
        if ((dirtyFlags & 2L) != 0L) {
            this.closeButton.setOnClickListener(this.firstClickListener);
            this.nextButton.setOnClickListener(this.thirdClickListener);
            this.prevButton.setOnClickListener(this.secondClickListener);
            this.shareButton.setOnClickListener(this.fourthClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                ContentPagerFragment listener = this.listener;
                // The flag is set exactly when listener is non-null, and the same guard repeats in
                // every case.
                boolean listenerJavaLangObjectNull = false;
                if (listener != null) {
                    listenerJavaLangObjectNull = true;
                }
                if (listenerJavaLangObjectNull) {
                    listener.onCloseClick();
                    return;
                }
                return;
            }
            case 2: {
                ContentPagerFragment listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                if (listener != null) {
                    listenerJavaLangObjectNull = true;
                }
                if (listenerJavaLangObjectNull) {
                    listener.onPrevClick();
                    return;
                }
                return;
            }
            case 3: {
                ContentPagerFragment listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                if (listener != null) {
                    listenerJavaLangObjectNull = true;
                }
                if (listenerJavaLangObjectNull) {
                    listener.onNextClick();
                    return;
                }
                return;
            }
            case 4: {
                ContentPagerFragment listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                if (listener != null) {
                    listenerJavaLangObjectNull = true;
                }
                if (listenerJavaLangObjectNull) {
                    listener.onShareClick();
                    return;
                }
                return;
            }
            // Any other id is ignored, because only ids 1 to 4 are created in the constructor.
            default:
                return;
        }
    }

    public static ContentPagerFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, null included, with a RuntimeException.
        if ("layout/content_pager_fragment_0".equals(view.getTag())) {
            return new ContentPagerFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns the fragment last passed to setListener, or null if none was passed.
     */
    public ContentPagerFragment getListener() {
        return listener;
    }
}
