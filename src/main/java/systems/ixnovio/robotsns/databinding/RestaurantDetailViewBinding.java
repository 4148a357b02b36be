/*
 * Binds the restaurant detail layout by finding its sixteen views by id once and exposing them as
 * final fields. It sets no values and attaches no listeners. The constructor calls mapBindings to
 * fill an array of 17 slots, casts each slot into its field, then calls invalidateAll, which
 * schedules one pass of executeBindings. That pass only clears the dirty flags, so text, images
 * and map state have to be set through the fields by whoever holds the binding.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.home.content.DetailMapView;

public class RestaurantDetailViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 16, and the 17 passed to mapBindings is the highest slot plus one. Adding a view
     * needs a new entry here, a larger size there and a cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView addressIcon;
    public final TextView addressText;
    public final ImageView commentIcon;
    public final TextView commentText;
    public final DetailMapView detailMapView;
    public final ImageView favicon;
    public final ImageView image;
    public final ImageView linkIcon;
    public final TextView linkText;
    public final ImageView phoneIcon;
    public final TextView phoneText;
    public final ProgressBar progressBar;
    public final TextView ratingText;
    public final ImageView timeIcon;
    public final TextView timeText;
    public final TextView title;
    private final ConstraintLayout rootLayout;
    /**
     * -1 keeps every bit pending until the constructor's invalidateAll() replaces it with
     * 0x1.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.favicon, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.ratingText, 5);
        sViewsWithIds.put(R.id.detailMapView, 6);
        sViewsWithIds.put(R.id.addressIcon, 7);
        sViewsWithIds.put(R.id.addressText, 8);
        sViewsWithIds.put(R.id.linkIcon, 9);
        sViewsWithIds.put(R.id.linkText, 10);
        sViewsWithIds.put(R.id.phoneIcon, 11);
        sViewsWithIds.put(R.id.phoneText, 12);
        sViewsWithIds.put(R.id.timeIcon, 13);
        sViewsWithIds.put(R.id.timeText, 14);
        sViewsWithIds.put(R.id.commentIcon, 15);
        sViewsWithIds.put(R.id.commentText, 16);
    }

    public RestaurantDetailViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.addressIcon = (ImageView) bindings[7];
        this.addressText = (TextView) bindings[8];
        this.commentIcon = (ImageView) bindings[15];
        this.commentText = (TextView) bindings[16];
        this.detailMapView = (DetailMapView) bindings[6];
        this.favicon = (ImageView) bindings[2];
        this.image = (ImageView) bindings[1];
        this.linkIcon = (ImageView) bindings[9];
        this.linkText = (TextView) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag frees it from the marker the layout carried for binding, and
        // setRootTag then links the root view back to this binding.
        this.rootLayout.setTag(null);
        this.phoneIcon = (ImageView) bindings[11];
        this.phoneText = (TextView) bindings[12];
        this.progressBar = (ProgressBar) bindings[3];
        this.ratingText = (TextView) bindings[5];
        this.timeIcon = (ImageView) bindings[13];
        this.timeText = (TextView) bindings[14];
        this.title = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing leaves a single bit. executeBindings checks no bits, so
            // the value only matters to hasPendingBindings.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The pass only clears the flags, so hasPendingBindings() reports false afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Accepts only a root whose tag is this layout's marker string. Any other tag, null included,
     * throws before the constructor runs, so a view from another layout never reaches the casts.
     */
    public static RestaurantDetailViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/restaurant_detail_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RestaurantDetailViewBinding(bindingComponent, view);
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
