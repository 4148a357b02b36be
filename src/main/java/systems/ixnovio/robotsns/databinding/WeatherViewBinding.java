/*
 * Binds a weather layout whose root holds a linear container with five included weather cell
 * layouts, a constraint layout and a view pager. Each included cell has its own binding,
 * registered as a child. invalidateAll, hasPendingBindings and executeBindings all handle this
 * binding's own flag first and then forward to cells 1 to 5 in order. The parent itself binds
 * nothing, so its rebind work is only that of the cells.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import systems.ixnovio.robotsns.R;

public class WeatherViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: root 0, container 1, the five cell bindings 2 to 6, the constraint layout 7
        // and the pager 8.
        sIncludes = new IncludedLayouts(9);
        // All five includes sit inside the view at slot 1 and use the same cell layout. The index
        // array places them at slots 2 to 6 in order.
        sIncludes.setIncludes(1, 
            new String[] {"weather_cell_view","weather_cell_view","weather_cell_view","weather_cell_view","weather_cell_view"},
            new int[] {2,3,4,5,6},
            new int[] {R.layout.weather_cell_view,R.layout.weather_cell_view,R.layout.weather_cell_view,R.layout.weather_cell_view,R.layout.weather_cell_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weatherLayout, 7);
        sViewsWithIds.put(R.id.pager, 8);
    }
    
    // views
    private final RelativeLayout rootLayout;
    public final LinearLayout container;
    public final WeatherCellViewBinding cell1;
    public final WeatherCellViewBinding cell2;
    public final WeatherCellViewBinding cell3;
    public final WeatherCellViewBinding cell4;
    public final WeatherCellViewBinding cell5;
    public final ViewPager pager;
    public final ConstraintLayout weatherLayout;

    public WeatherViewBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves five local field slots in the base class. onFieldChange below returns false for
        // all of them.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager = (ViewPager) bindings[8];
        this.cell1 = (WeatherCellViewBinding)bindings[2];
        // Each cell is linked to this binding as its container right after it is read, so all five
        // are driven from here.
        setContainedBinding(this.cell1);
        this.cell2 = (WeatherCellViewBinding)bindings[3];
        setContainedBinding(this.cell2);
        this.cell3 = (WeatherCellViewBinding)bindings[4];
        setContainedBinding(this.cell3);
        this.cell4 = (WeatherCellViewBinding)bindings[5];
        setContainedBinding(this.cell4);
        this.cell5 = (WeatherCellViewBinding)bindings[6];
        setContainedBinding(this.cell5);
        this.weatherLayout = (ConstraintLayout) bindings[7];
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is this binding's full-rebind marker. Any non-zero value makes
                // hasPendingBindings true.
                mDirtyFlags = 0x40L;
        }
        // The cells are invalidated too, so one call on the parent also resets all five cells'
        // bindings.
        cell1.invalidateAll();
        cell2.invalidateAll();
        cell3.invalidateAll();
        cell4.invalidateAll();
        cell5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first pending cell, so later cells are not asked once one answers
        // true.
        if (cell1.hasPendingBindings()) {
            return true;
        }
        if (cell2.hasPendingBindings()) {
            return true;
        }
        if (cell3.hasPendingBindings()) {
            return true;
        }
        if (cell4.hasPendingBindings()) {
            return true;
        }
        if (cell5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        // Cells run after the parent's flag is cleared, in order 1 to 5.
        executeBindingsOn(cell1);
        executeBindingsOn(cell2);
        executeBindingsOn(cell3);
        executeBindingsOn(cell4);
        executeBindingsOn(cell5);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public static WeatherViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag check
        final Object tag = view.getTag();
        if (!"layout/weather_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new WeatherViewBinding(bindingComponent, view);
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
