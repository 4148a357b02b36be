/*
 * Captures the views of an event detail layout and binds no data to them. Sixteen of the seventeen
 * slots are found by id through sViewsWithIds, and slot 0 is the root. No method here writes to
 * the views; the dirty mask exists only for the base class, and a binding pass just clears it.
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

public class EventDetailViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 16 to the image, favicon, progress bar, title, detail text, map, and the
     * icon and text pairs for address, link, content, money and time.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView addressIcon;
    public final TextView title;
    public final ImageView contentIcon;
    public final TextView detailText;
    public final DetailMapView detailMapView;
    public final TextView addressText;
    public final ImageView favicon;
    public final ImageView image;
    public final ImageView linkIcon;
    public final TextView linkText;
    public final ImageView moneyIcon;
    public final TextView moneyText;
    public final ProgressBar progressBar;
    public final ImageView timeIcon;
    public final TextView timeText;
    public final TextView contentText;
    /**
     * Only bit 1 is used, set by invalidateAll; executeBindings clears it and does nothing else.
     */
    private long mDirtyFlags;
    /**
     * The root is kept private, unlike the other views; outside code reaches it through the view
     * passed in.
     */
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.favicon, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.detailText, 5);
        sViewsWithIds.put(R.id.detailMapView, 6);
        sViewsWithIds.put(R.id.addressIcon, 7);
        sViewsWithIds.put(R.id.addressText, 8);
        sViewsWithIds.put(R.id.linkIcon, 9);
        sViewsWithIds.put(R.id.linkText, 10);
        sViewsWithIds.put(R.id.contentIcon, 11);
        sViewsWithIds.put(R.id.contentText, 12);
        sViewsWithIds.put(R.id.moneyIcon, 13);
        sViewsWithIds.put(R.id.moneyText, 14);
        sViewsWithIds.put(R.id.timeIcon, 15);
        sViewsWithIds.put(R.id.timeText, 16);
    }

    public EventDetailViewBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seventeen slots: index 0 is the root and indexes 1 to 16 follow the id map above. A view
        // missing from the layout leaves null in its slot, which the casts below pass through.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, EventDetailViewBinding.sViewsWithIds);
        this.addressIcon = (ImageView) bindings[7];
        this.title = (TextView) bindings[4];
        this.contentIcon = (ImageView) bindings[11];
        this.detailText = (TextView) bindings[5];
        this.detailMapView = (DetailMapView) bindings[6];
        this.addressText = (TextView) bindings[8];
        this.favicon = (ImageView) bindings[2];
        this.image = (ImageView) bindings[1];
        this.linkIcon = (ImageView) bindings[9];
        this.linkText = (TextView) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root carries a binding tag, so it is the only view whose tag is cleared here.
        this.rootLayout.setTag(null);
        this.moneyIcon = (ImageView) bindings[13];
        this.moneyText = (TextView) bindings[14];
        this.progressBar = (ProgressBar) bindings[3];
        this.timeIcon = (ImageView) bindings[15];
        this.timeText = (TextView) bindings[16];
        this.contentText = (TextView) bindings[12];
        // Records this binding as the root's tag.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and schedules a pass, which only clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, then false unless invalidateAll runs again.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The mask is cleared under the lock; nothing else is bound.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static EventDetailViewBinding bind(final View view, final DataBindingComponent component) {
        // The root's tag must equal this layout's marker string, otherwise a RuntimeException is
        // thrown naming the tag that was found.
        if (!"layout/event_detail_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventDetailViewBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported.
        return false;
    }
}
