/*
 * Shows stored life logs in two pagers and keeps them in step: one pager has a page per log,
 * oldest first, and the other has a calendar page per year from 2010 to the current year.
 * loadLifeLogs reads the logs when the view is created. It reads them again when the life log tab
 * is shown and LogInitializer's callback gets null, clearing the cached calendars so both pagers
 * rebuild. Swiping the log pager lights the shown log's month, darkens the month left behind and
 * turns the calendar to that year. Tapping a calendar month jumps to that month's newest log. Both
 * adapters are attached in onStart, after onCreateView has filled years and lifeLogs.
 */
package systems.ixnovio.robotsns.view.lifelog

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.lifelog_pager_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.LogInitializer
import systems.ixnovio.robotsns.databinding.LifelogPagerFragmentBinding
import systems.ixnovio.robotsns.event.TabPageChangedEvent
import systems.ixnovio.robotsns.event.registerOnce
import systems.ixnovio.robotsns.model.LifeLog
import systems.ixnovio.robotsns.model.LifeLog_Table
import systems.ixnovio.robotsns.view.main.TabPage

class LifeLogPagerFragment : Fragment() {
    /**
     * Years shown as calendar pages, ascending; calendar pager page i is years[i]. It stays empty
     * until onCreateView fills it.
     */
    var years = listOf<Int>()
    lateinit var binding: LifelogPagerFragmentBinding
    /**
     * Ordered by date ascending, so the last entry is the newest; a log's index here is its log
     * pager position.
     */
    lateinit var lifeLogs: List<LifeLog>
    /**
     * Year and month of the log shown when a scroll began; onPageScrolled sets it before
     * onPageSelected reads it.
     */
    lateinit var oldDate: Pair<Int, Int>

    /**
     * Parses a yyyyMMdd date into year and month, e.g. "20180305" gives (2018, 3).
     */
    private fun getYearAndMonth(dateString: String): Pair<Int, Int> {
        val date = SimpleDateFormat("yyyyMMdd").parse(dateString)
        val year = SimpleDateFormat("yyyy").format(date).toInt()
        val month = SimpleDateFormat("MM").format(date).toInt()
        return Pair(year, month)
    }

    /**
     * Page i is the cached calendar for years[i], so a page rebuilt after loadLifeLogs gets a
     * newly built calendar.
     */
    private val calendarAdapter by lazy { object : PagerAdapter() {
        /**
         * A page's object is the view itself, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View?, obj: Any?) = view?.equals(obj) ?: false

        // Calendars are built again from the logs when they change (see loadLifeLogs)
        override fun getItemPosition(obj: Any) = POSITION_NONE

        override fun getCount(): Int = years.size

        override fun instantiateItem(container: ViewGroup?, position: Int): Any {
            val view = calendarViewOf(position)
            container?.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup?, position: Int, obj: Any?) {
            container?.removeView(obj as ConstraintLayout)
        }
    }}

    private val adapter by lazy { object : PagerAdapter() {
        // Forces every page to be rebuilt when the data set changes
        override fun getItemPosition(obj: Any) = POSITION_NONE

        override fun isViewFromObject(view: View?, obj: Any?) = view?.equals(obj) ?: false

        /**
         * With no logs a single placeholder page is shown, built with a null log.
         */
        override fun getCount() = if (lifeLogs.isEmpty()) 1 else lifeLogs.size

        override fun instantiateItem(container: ViewGroup?, position: Int): Any {

            val lifeLog = if (lifeLogs.isEmpty()) { null } else { lifeLogs[position] }
            val view = LifeLogView(context, lifeLog)

            container?.addView(view)

            // Lights the month of the log the pager currently shows (pager.currentItem, not this
            // page's position); month m is child m - 1 of calendarLinearLayout, so March is child
            // 2.
            if (lifeLogs.isNotEmpty()) {
                val currentIndex = pager.currentItem
                val (year, month) = getYearAndMonth(lifeLogs[currentIndex].date)
                val color = resources.getColor(R.color.lifelog_month)
                val calendarIndex = years.indexOf(year)
                calendarViewOf(calendarIndex)
                    .findViewById<LinearLayout>(R.id.calendarLinearLayout).getChildAt(month - 1).setBackgroundColor(color)
            }

            return view
        }

        override fun destroyItem(container: ViewGroup?, position: Int, obj: Any?) {
            container?.removeView(obj as ConstraintLayout)
        }
    }}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.lifelog_pager_fragment, container, false)

        // On this first call neither pager has an adapter yet, so only lifeLogs is set.
        loadLifeLogs()

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().registerOnce(this)

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Page 0 is 2010 and the last page is the current year.
        years = (2010..currentYear).toList()

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onTabPageChanged(event: TabPageChangedEvent) {
        // Reloads only when switching to the life log tab and LogInitializer's callback receives
        // null.
        if (event.next == TabPage.LIFE_LOG) {
            LogInitializer.whenLoaded {
                if (it == null) {
                    loadLifeLogs()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        calendarPager.adapter = calendarAdapter
        // Both pagers open on their last page: the current year and the newest log.
        calendarPager.currentItem = years.lastIndex

        pager.adapter = adapter
        pager.currentItem = lifeLogs.lastIndex

        pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (lifeLogs.isEmpty()) {
                } else {
                    if (pager == null) {
                    } else {
                        val currentIndex = pager.currentItem
                        // Keeps the month shown while scrolling, so onPageSelected can clear that month's
                        // highlight once a page from another month is settled.
                        oldDate = getYearAndMonth(lifeLogs[currentIndex].date)
                    }
                }
            }
            // Uses pager.currentItem together with the oldDate captured while scrolling toward
            // this page.
            override fun onPageSelected(position: Int) {
                if (lifeLogs.isEmpty()) {
                } else {
                    val currentIndex = pager.currentItem
                    val (year, month) = getYearAndMonth(lifeLogs[currentIndex].date)

                    // Reset the highlight of the previously shown month
                    if (year != oldDate.first || month != oldDate.second) {
                        // Runs only when the new log is from another month; if both logs share a
                        // month, its highlight stays lit.
                        val calendarIndex = years.indexOf(oldDate.first)
                        val color = resources.getColor(R.color.lifelog_month_dark)

                        calendarViewOf(calendarIndex)
                            .findViewById<LinearLayout>(R.id.calendarLinearLayout).getChildAt(oldDate.second - 1).setBackgroundColor(color)
                    }

                    val color = resources.getColor(R.color.lifelog_month)
                    val calendarIndex = years.indexOf(year)
                    calendarViewOf(calendarIndex)
                        .findViewById<LinearLayout>(R.id.calendarLinearLayout).getChildAt(month - 1).setBackgroundColor(color)

                    // Turns the calendar only when it shows another year than the new log's.
                    if (years[calendarPager.currentItem] != year) {
                        calendarPager.currentItem = years.indexOf(year)
                    }
                }
            }
        })
    }

    /**
     * A new listener is built on each read; each calendar made by calendarViewOf receives one.
     */
    private val lifeLogCalendarViewListener
        get() = object : LifeLogCalendarViewListener {
            override fun onMonthSelected(year: Int, month: Int) {
                val currentIndex = pager.currentItem
                val (oldYear, oldMonth) = getYearAndMonth(lifeLogs[currentIndex].date)

                // Tapping the month already shown does nothing.
                if (year == oldYear && month == oldMonth) { return }

                // Jump to the latest log whose date starts with the selected year and month
                val lifeLog = lifeLogs.last { it.date.startsWith("$year" + String.format("%02d", month)) }
                // E.g. year 2018 and month 3 match dates starting "201803"; because lifeLogs is
                // ascending, last picks the newest of them.
                val index = lifeLogs.indexOf(lifeLog)
                pager.currentItem = index
            }
        }

    /**
     * The calendar page of years[position]. The pager holds only the pages near the one shown, so
     * each year's view is kept here and reused, with its month highlights.
     */
    private val calendarViews = mutableMapOf<Int, LifeLogCalendarView>()

    /**
     * Keyed by year rather than position, so a calendar and its highlights outlive its page being
     * destroyed and recreated by the pager.
     */
    private fun calendarViewOf(position: Int) = calendarViews.getOrPut(years[position]) {
        LifeLogCalendarView(context!!, years[position]).apply { listener = lifeLogCalendarViewListener }
    }

    private fun loadLifeLogs() {
        // The true argument sorts ascending by date, so the newest log ends up last.
        lifeLogs = SQLite.select()
            .from(LifeLog::class)
            .orderBy(LifeLog_Table.date, true)
            .queryList()
        // Months of newly synced logs get their highlight and click: each year's calendar is built
        // again from the logs now stored.
        calendarViews.clear()
        // The ?. calls skip pagers whose adapter onStart has not set yet.
        binding.calendarPager.adapter?.notifyDataSetChanged()
        binding.pager.adapter?.notifyDataSetChanged()
    }
}
