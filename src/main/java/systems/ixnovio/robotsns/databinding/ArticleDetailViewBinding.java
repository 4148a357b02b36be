/*
 * Holds direct references to the views of article_detail_view inside a constraint layout root: a
 * header image, a title, category and time rows with icons, body text and a source button. Callers
 * fill these views themselves, because the binding attaches no listeners and sets no values, so a
 * rebind pass clears the flag and does nothing else.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

/**
 * Binding for article_detail_view. It has no bound variables, so executeBindings() only clears the single dirty
 * bit.
 */
public class ArticleDetailViewBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView categoryIcon;
    public final TextView categoryText;
    public final TextView detailText;
    public final ImageView image;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until the first executeBindings() pass.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    public final Button sourceButton;
    public final ImageView timeIcon;
    public final TextView timeText;
    public final TextView title;

    static {
        sIncludes = null;
        // Every child view is located by id. The numbers are the array slots the constructor casts
        // from, and slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.categoryIcon, 3);
        sViewsWithIds.put(R.id.categoryText, 4);
        sViewsWithIds.put(R.id.timeIcon, 5);
        sViewsWithIds.put(R.id.timeText, 6);
        sViewsWithIds.put(R.id.detailText, 7);
        sViewsWithIds.put(R.id.sourceButton, 8);
    }

    public ArticleDetailViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight id-mapped views at 1 through 8. Only the root's
        // tag is cleared, and the other eight slots are filled from the id map.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.categoryIcon = (ImageView) bindings[3];
        this.categoryText = (TextView) bindings[4];
        this.detailText = (TextView) bindings[7];
        this.image = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceButton = (Button) bindings[8];
        this.timeIcon = (ImageView) bindings[5];
        this.timeText = (TextView) bindings[6];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the one bit this class uses and schedules executeBindings through
            // requestRebind.
            this.mDirtyFlags = 1;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ArticleDetailViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for article_detail_view, a null tag included, with a
        // RuntimeException that names the tag.
        if ("layout/article_detail_view_0".equals(view.getTag())) {
            return new ArticleDetailViewBinding(bindingComponent, view);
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
}
