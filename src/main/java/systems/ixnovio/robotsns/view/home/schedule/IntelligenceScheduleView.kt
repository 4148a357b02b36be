/*
 * Shows schedules one day per page in a ViewPager, with the days coming from daysOf. Each page
 * lists its day's schedules through cellAdapter, and its arrows move the pager one page in either
 * direction. The top and bottom padding come from insets.
 */
package systems.ixnovio.robotsns.view.home.schedule

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.IntelligenceScheduleCellViewBinding
import systems.ixnovio.robotsns.databinding.IntelligenceScheduleDayViewBinding
import systems.ixnovio.robotsns.databinding.IntelligenceScheduleViewBinding
import systems.ixnovio.robotsns.model.Schedule

/**
 * The intelligence robot's schedule pages: one day per page between the message and the buttons
 * (insets are the top and bottom room), with a note when there is nothing planned.
 */
class IntelligenceScheduleView(context: Context?, schedules: List<Schedule>, insets: Pair<Int, Int>) : FrameLayout(context) {
    private val binding: IntelligenceScheduleViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.intelligence_schedule_view, this, true)
    private val days = daysOf(schedules)

    init {
        setPadding(0, insets.first, 0, insets.second)
        binding.pager.adapter = object : PagerAdapter() {
            // One page per day group, never zero, because daysOf always yields at least one day.
            override fun getCount() = days.size

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val day = DataBindingUtil.inflate<IntelligenceScheduleDayViewBinding>(LayoutInflater.from(context), R.layout.intelligence_schedule_day_view, container, false)
                day.dateText.text = days[position].first
                // The note appears only on the empty fallback day, since groups made from real
                // schedules are never empty.
                day.noScheduleView.visibility = if (days[position].second.isEmpty()) View.VISIBLE else View.GONE
                day.scheduleList.adapter = cellAdapter(days[position].second)
                // Arrows hide at the ends but keep their space. With three days, page 0 hides the
                // left arrow and page 2 hides the right one; a single day hides both.
                day.leftArrow.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
                day.rightArrow.visibility = if (position < days.size - 1) View.VISIBLE else View.INVISIBLE
                day.leftArrow.setOnClickListener { binding.pager.currentItem = position - 1 }
                day.rightArrow.setOnClickListener { binding.pager.currentItem = position + 1 }
                container.addView(day.root)
                return day.root
            }

            // Each page is its inflated root view, so removal and the view check both work on that
            // view.
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

            override fun isViewFromObject(view: View, item: Any) = view === item
        }
    }

    private fun cellAdapter(schedules: List<Schedule>) = object : ArrayAdapter<Schedule>(context, R.layout.intelligence_schedule_cell_view, schedules) {
        // Inflates a new cell on each call and fills the title, time and detail from the schedule
        // at this position.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val cell = DataBindingUtil.inflate<IntelligenceScheduleCellViewBinding>(LayoutInflater.from(context), R.layout.intelligence_schedule_cell_view, parent, false)
            val schedule = schedules[position]
            cell.title.text = schedule.title
            cell.time.text = schedule.timeRange(schedule.startAt)
            cell.detail.text = schedule.detailText
            return cell.root
        }
    }
}
