/*
 * Groups schedules into days with daysOf and shows one day per page, each with a list of title and
 * time cells. daysOf keys each schedule by its month, day and weekday text. groupBy keeps the
 * order in which each day first appears, so schedules on 03/05, 03/05 and 03/07 give two days
 * holding two and one. With no schedules, daysOf returns today alone with an empty list. The view
 * is its own ScheduleHandler, passed to the layout binding, and its button opens the calendar app
 * through openCalendarApp.
 */
package systems.ixnovio.robotsns.view.home.schedule

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.view.PagerAdapter
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import java.util.Date
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ScheduleCellViewBinding
import systems.ixnovio.robotsns.databinding.ScheduleDayViewBinding
import systems.ixnovio.robotsns.databinding.ScheduleViewBinding
import systems.ixnovio.robotsns.model.Schedule
import systems.ixnovio.robotsns.util.openCalendarApp

/** Schedules grouped by day in start order; with none, today alone with no schedules. */
internal fun daysOf(schedules: List<Schedule>): List<Pair<String, List<Schedule>>> =
    schedules.groupBy { DateFormat.format("MM/dd(E)", it.startAt).toString() }.toList()
        .ifEmpty { listOf(Pair(DateFormat.format("MM/dd(E)", Date()).toString(), emptyList())) }

/**
 * Schedules from the device calendar, one page per day; the button opens the calendar app.
 */
class ScheduleListView(context: Context?, schedules: List<Schedule>) : FrameLayout(context), ScheduleHandler {
    private val binding: ScheduleViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.schedule_view, this, true)
    /**
     * Holds at least one day, so the pager always has a page.
     */
    private val days = daysOf(schedules)

    init {
        binding.setScheduleHandler(this)
        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount() = days.size

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val day = DataBindingUtil.inflate<ScheduleDayViewBinding>(LayoutInflater.from(context), R.layout.schedule_day_view, container, false)
                day.date.text = days[position].first
                day.list.adapter = cellAdapter(days[position].second)
                // These set no bounds, because ViewPager clamps the item. The left arrow on the
                // first page, or the right arrow on the last, leaves the page as it is.
                day.imageView2.setOnClickListener { binding.pager.currentItem = position - 1 }
                day.imageView3.setOnClickListener { binding.pager.currentItem = position + 1 }
                container.addView(day.root)
                return day.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

            override fun isViewFromObject(view: View, item: Any) = view === item
        }
    }

    private fun cellAdapter(schedules: List<Schedule>) = object : ArrayAdapter<Schedule>(context, R.layout.schedule_cell_view, schedules) {
        // Builds a new cell on every call, showing the title and time only.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val cell = DataBindingUtil.inflate<ScheduleCellViewBinding>(LayoutInflater.from(context), R.layout.schedule_cell_view, parent, false)
            val schedule = schedules[position]
            cell.title.text = schedule.title
            cell.time.text = schedule.timeRange(schedule.startAt)
            return cell.root
        }
    }

    override fun onButtonClicked() {
        openCalendarApp(context)
    }
}
