/*
 * Draws one year as a row of twelve month cells, each a TextView appended to the calendar linear
 * layout in month order. The work is done once, during construction, when init calls updateView.
 * For each month, updateView queries the database for any LifeLog whose date begins with the year
 * and the two-digit month. Only months with a match get a dark background and a click handler,
 * which passes the year and month to listener.
 */
package systems.ixnovio.robotsns.view.lifelog

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.raizlabs.android.dbflow.sql.language.SQLite
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.LifelogCalendarViewBinding
import systems.ixnovio.robotsns.model.LifeLog
import systems.ixnovio.robotsns.model.LifeLog_Table

class LifeLogCalendarView(context: Context, year: Int) : ConstraintLayout(context) {

    /**
     * The click handler reads this field at click time, so it can be assigned after construction.
     * While it is null, clicks on highlighted months do nothing.
     */
    var listener: LifeLogCalendarViewListener? = null
    val binding: LifelogCalendarViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.lifelog_calendar_view, this, true)

    init {
        updateView(year)
    }

    private fun updateView(year: Int) {
        findViewById<TextView>(R.id.yearText).text = year.toString()
        for (month in 1..12) {
            val text = TextView(context)
            text.text = month.toString()
            text.textSize = 20f
            text.gravity = Gravity.CENTER
            text.setTextColor(Color.WHITE)
            // A width of zero with weight 1 makes the twelve cells share the row width equally.
            text.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)

            // Months with at least one log entry are highlighted and clickable
            val monthText = "%02d".format(month)
            // For year 2018 and month 3 the pattern is "201803%". querySingle returns the first
            // match or null, and only whether a match exists is used.
            val log = SQLite.select().from(LifeLog::class.java)
                    .where(LifeLog_Table.date.like("$year$monthText%")).querySingle()
            if (log != null) {
                text.setBackgroundColor(text.resources.getColor(R.color.lifelog_month_dark))
                text.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(view: View?) {
                        listener?.onMonthSelected(year, month)
                    }
                })
            }
            // Months are appended in order from 1 to 12, so January is the first cell in the row.
            findViewById<LinearLayout>(R.id.calendarLinearLayout).addView(text)
        }
    }
}
