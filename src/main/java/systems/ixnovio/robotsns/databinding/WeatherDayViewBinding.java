/*
 * Holds typed references to a day-weather layout. It covers date and location text, four
 * time-range and four rainfall-probability texts, a summary, maximum and minimum temperature, wind
 * and wave text, an icon, three plain views and two AnswerArrowView arrows. Every view is found by
 * id once in the constructor. There are no variables, observed fields or listeners, so a rebind
 * only clears the dirty flag and never writes to these views.
 */
package systems.ixnovio.robotsns.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import systems.ixnovio.robotsns.R;
import systems.ixnovio.robotsns.view.answer.AnswerArrowView;

public class WeatherDayViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each of the 23 ids gets a fixed slot from 1 to 23. The slot, not the order of the
        // fields, decides which array entry a field reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftArrow, 1);
        sViewsWithIds.put(R.id.rightArrow, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.location, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.rainfallProbability1, 7);
        sViewsWithIds.put(R.id.timeRange1, 8);
        sViewsWithIds.put(R.id.timeRange2, 9);
        sViewsWithIds.put(R.id.timeRange3, 10);
        sViewsWithIds.put(R.id.timeRange4, 11);
        sViewsWithIds.put(R.id.rainfallProbability2, 12);
        sViewsWithIds.put(R.id.rainfallProbability3, 13);
        sViewsWithIds.put(R.id.rainfallProbability4, 14);
        sViewsWithIds.put(R.id.summary, 15);
        sViewsWithIds.put(R.id.maxTemperature, 16);
        sViewsWithIds.put(R.id.minTemperature, 17);
        sViewsWithIds.put(R.id.wind, 18);
        sViewsWithIds.put(R.id.wave, 19);
        sViewsWithIds.put(R.id.view3, 20);
        sViewsWithIds.put(R.id.view4, 21);
        sViewsWithIds.put(R.id.view, 22);
        sViewsWithIds.put(R.id.icon, 23);
    }
    
    // views
    public final TextView date;
    public final ImageView icon;
    public final AnswerArrowView leftArrow;
    public final TextView location;
    public final TextView maxTemperature;
    private final ConstraintLayout rootLayout;
    public final TextView minTemperature;
    public final TextView rainfallProbability1;
    public final TextView rainfallProbability2;
    public final TextView rainfallProbability3;
    public final TextView rainfallProbability4;
    public final AnswerArrowView rightArrow;
    public final TextView summary;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView timeRange1;
    public final TextView timeRange2;
    public final TextView timeRange3;
    public final TextView timeRange4;
    public final View view;
    public final View view3;
    public final View view4;
    public final TextView wave;
    public final TextView wind;

    public WeatherDayViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty-four slots: the 23 ids plus the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[3];
        this.icon = (ImageView) bindings[23];
        // The arrows are cast to AnswerArrowView, so the layout must use that view type for these
        // ids or the cast throws.
        this.leftArrow = (AnswerArrowView) bindings[1];
        this.location = (TextView) bindings[4];
        this.maxTemperature = (TextView) bindings[16];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root, reached without an id, has its tag cleared. Id-mapped views keep their
        // tags.
        this.rootLayout.setTag(null);
        this.minTemperature = (TextView) bindings[17];
        // Rainfall slots are not consecutive: 7 for the first, then 12 to 14, matching the id
        // table above.
        this.rainfallProbability1 = (TextView) bindings[7];
        this.rainfallProbability2 = (TextView) bindings[12];
        this.rainfallProbability3 = (TextView) bindings[13];
        this.rainfallProbability4 = (TextView) bindings[14];
        this.rightArrow = (AnswerArrowView) bindings[2];
        this.summary = (TextView) bindings[15];
        this.textView3 = (TextView) bindings[6];
        this.textView4 = (TextView) bindings[5];
        // Time ranges take slots 8 to 11, in order.
        this.timeRange1 = (TextView) bindings[8];
        this.timeRange2 = (TextView) bindings[9];
        this.timeRange3 = (TextView) bindings[10];
        this.timeRange4 = (TextView) bindings[11];
        this.view = (View) bindings[22];
        this.view3 = (View) bindings[20];
        this.view4 = (View) bindings[21];
        this.wave = (TextView) bindings[19];
        this.wind = (TextView) bindings[18];
        setRootTag(root);
        // Leaves the full-rebind flag set so that a first pass is scheduled, though that pass
        // binds nothing.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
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

    /**
     * With nothing bound, clearing the flag is the whole pass, and hasPendingBindings then reports
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public static WeatherDayViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag check
        final Object tag = view.getTag();
        // Throws for a null or other-layout tag before any slot is cast.
        if (!"layout/weather_day_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new WeatherDayViewBinding(bindingComponent, view);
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
