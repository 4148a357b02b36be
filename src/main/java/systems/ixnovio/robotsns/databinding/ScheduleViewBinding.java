/*
 * Binds the schedule_view layout: it finds the root, a button, a button area and a ViewPager, and
 * sends clicks on the button to a ScheduleHandler. The constructor maps the four views, creates
 * one click callback and calls invalidateAll, so the next executeBindings pass attaches the
 * callback to the button. setScheduleHandler only stores the handler and sets a flag, and the
 * callback reads the handler field on each click.
 */
package systems.ixnovio.robotsns.databinding;

import android.view.View;

import systems.ixnovio.robotsns.R;

public class ScheduleViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the pager and buttonsArea ids to slots 2 and 3. The button in slot 1 and the root in
     * slot 0 have no entry, so they are placed without an id and their tags are cleared below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // bit 0x1: handler changed, bit 0x2: click listeners not attached yet
    private long mDirtyFlags = -1L;
    public final android.widget.Button button;
    public final android.widget.LinearLayout buttonsArea;
    // variables
    private systems.ixnovio.robotsns.view.home.schedule.ScheduleHandler scheduleHandler;
    private final android.support.constraint.ConstraintLayout root;
    public final android.support.v4.view.ViewPager pager;
    private final android.view.View.OnClickListener clickCallback1;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.buttonsArea, 3);
    }

    public ScheduleViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots: 0 is the root, 1 the button, 2 the pager and 3 buttonsArea.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.button = (android.widget.Button) bindings[1];
        this.button.setTag(null);
        this.buttonsArea = (android.widget.LinearLayout) bindings[3];
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.pager = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        // listeners
        this.clickCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This must follow the creation of the callback, since the pass it requests hands
        // clickCallback1 to setOnClickListener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than OR-ing into them. The handler bit is dropped,
            // and only the listener bit makes executeBindings() attach the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after any setter
     * or invalidateAll call.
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
     * Called before the first pass, this turns the flags into 0x3 and that pass attaches the
     * listener. Called later, it turns them into 0x1 and the pass leaves the button as it is. A
     * null handler makes clicks do nothing.
     */
    public void setScheduleHandler(systems.ixnovio.robotsns.view.home.schedule.ScheduleHandler ScheduleHandler) {
        this.scheduleHandler = ScheduleHandler;
        synchronized(this) {
            // executeBindings() never tests this bit. The handler is read at click time, so a new handler takes
            // effect without reattaching the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Takes and clears the flags in one locked step. Only the 0x2 bit leads to attaching the
     * listener.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        systems.ixnovio.robotsns.view.home.schedule.ScheduleHandler scheduleHandler = this.scheduleHandler;

        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.clickCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is not checked, because this binding builds only one callback. A click that
        // finds a null handler is dropped.
        systems.ixnovio.robotsns.view.home.schedule.ScheduleHandler scheduleHandler = this.scheduleHandler;
        // scheduleHandler != null
        boolean scheduleHandlerJavaLangObjectNull = (scheduleHandler) != (null);
        if (scheduleHandlerJavaLangObjectNull) {
            scheduleHandler.onButtonClicked();
        }
    }
    /**
     * Throws a RuntimeException for any other tag, and for no tag at all.
     */
    public static ScheduleViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // If a view has a different layout, fail…
        Object tag = view.getTag();
        if (!"layout/schedule_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }

        return new ScheduleViewBinding(bindingComponent, view);
    }

    /**
     * Accepts no variable id; setScheduleHandler is the only way to store a handler.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
