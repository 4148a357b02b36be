/*
 * Exposes the views of config_sound_fragment: a toolbar, then a background-music row and a
 * robot-sound row split by a divider, each row a text label and a Switch. Reading or toggling the
 * switches is left to callers through these public fields.
 */
package systems.ixnovio.robotsns.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;

/**
 * Binding for config_sound_fragment. It has no bound variables, and neither switch gets a listener
 * here, so executeBindings() only clears the dirty bit.
 */
public class ConfigSoundFragmentBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Switch bgmSwitch;
    public final TextView bgmText;
    public final View divider1;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until executeBindings() runs.
     */
    private long mDirtyFlags = -1;
    public final Switch robotSoundSwitch;
    public final TextView robotSoundText;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;

    static {
        sIncludes = null;
        // All six child views come from this id map. The numbers are their slots in the array the
        // constructor casts from, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bgm_text, 2);
        sViewsWithIds.put(R.id.bgm_switch, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.robot_sound_text, 5);
        sViewsWithIds.put(R.id.robot_sound_switch, 6);
    }

    public ConfigSoundFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the id-mapped views at 1 through 6, so slot 3 is
        // bgm_switch and slot 6 is robot_sound_switch.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bgmSwitch = (Switch) bindings[3];
        this.bgmText = (TextView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider1 = (View) bindings[4];
        this.robotSoundSwitch = (Switch) bindings[6];
        this.robotSoundText = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit this class uses and schedules a pass through requestRebind.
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

    public static ConfigSoundFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag names another layout, or that has no tag, is rejected with a
        // RuntimeException.
        if ("layout/config_sound_fragment_0".equals(view.getTag())) {
            return new ConfigSoundFragmentBinding(bindingComponent, view);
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
