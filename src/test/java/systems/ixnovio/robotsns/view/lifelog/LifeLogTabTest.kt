package systems.ixnovio.robotsns.view.lifelog

import android.graphics.drawable.ColorDrawable
import android.support.v4.view.ViewPager
import android.widget.LinearLayout
import android.widget.TextView
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.ProfileRepository
import systems.ixnovio.robotsns.model.LifeLog
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport.find
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.TabsTestSupport.texts
import systems.ixnovio.robotsns.view.main.TabPageActivity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The LIFE_LOG tab as TabPageActivity creates it: logs synced from the stand-in server into the
 * database, the year calendars and one page per log.
 */
@RunWith(RobolectricTestRunner::class)
class LifeLogTabTest {
    /**
     * One server serves every test in the class. It starts before the first test and stops after
     * the last.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(8181)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun openLifeLogTab() = Robolectric.buildActivity(TabPageActivity::class.java).setup().get().also {
        settle()
        // Index 2 is the life log page of the main pager. The settles before and after let the
        // tab's sync and layout finish.
        it.findViewById<ViewPager>(R.id.pager).currentItem = 2
        settle()
    }

    private fun storeLog(date: String, type: String, text: String) = LifeLog().apply {
        this.date = date
        // Each stored log holds one entry with the given type and text and no locations. The
        // values go into the JSON as they are, so they must not contain quotes.
        logsString = """[{"type": "$type", "text": "$text"}]"""
        locationsString = "[]"
    }.save()

    /** The month cell of a year's calendar, after showing that year. */
    private fun monthCell(activity: TabPageActivity, year: Int, month: Int): TextView {
        val calendarPager = activity.findViewById<ViewPager>(R.id.calendarPager)
        // Calendar pages are indexed by the year minus 2010, so a year five past that base is page
        // 5. The settle lets the page be built before it is searched.
        calendarPager.currentItem = year - 2010
        settle()
        val calendar = find<LifeLogCalendarView>(calendarPager) { it.binding.yearText.text == "$year" }!!
        // Month cells are the calendar row's children in month order, so month 3 is child 2.
        return calendar.findViewById<LinearLayout>(R.id.calendarLinearLayout).getChildAt(month - 1) as TextView
    }

    /**
     * Null when the cell has no ColorDrawable background, which the tests read as a month without
     * logs.
     */
    private fun colorOf(cell: TextView) = (cell.background as ColorDrawable?)?.color

    /** The date of the log page shown, and the texts of the page with this date heading. */
    private fun shownPage(activity: TabPageActivity, heading: String): Pair<String, List<String>> {
        // The pager fragment is looked for one level below the activity's fragments, and single
        // fails if there is none or more than one.
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<LifeLogPagerFragment>().single()
        val pager = fragment.binding.pager
        return fragment.lifeLogs[pager.currentItem].date to texts(find<LifeLogView>(pager) { it.binding.dateText.text == heading }!!)
    }

    @Test
    fun lifeLogTabShowsTheDaysRows() {
        signIn()
        // A name is posted so that the server's log of today holds a profile row naming the
        // changed field.
        APIRouter.accountService.postProfiles(hashMapOf("name" to "たろう")).execute()
        // The MENU's refresh reads the profile back with an update of no field: no row.
        ProfileRepository.refresh(RuntimeEnvironment.getApplication())
        settle()
        val rows = texts(openLifeLogTab().window.decorView)
        assertTrue(rows.containsAll(listOf("プロフィール", "nameを更新した")))
        assertFalse(rows.contains("を更新した"))
    }

    @Test
    fun monthsWithLogsJumpToTheirLatestLogAcrossYears() {
        // These logs are stored before sign-in, so they are already in the database when the tab
        // reads it, next to the log synced from the server.
        storeLog("20150310", "記録", "三月の記録")
        storeLog("20180305", "予定", "春の予定")
        storeLog("20180720", "記録", "夏の記録")
        signIn()
        APIRouter.accountService.postProfiles(hashMapOf("name" to "たろう")).execute()
        val activity = openLifeLogTab()
        val shown = activity.resources.getColor(R.color.lifelog_month)
        val withLogs = activity.resources.getColor(R.color.lifelog_month_dark)

        // LogInitializer adds the server's log of today to the stored ones.
        val today = SimpleDateFormat("yyyyMMdd").format(Date())
        assertEquals(listOf("20150310", "20180305", "20180720", today),
                SQLite.select().from(LifeLog::class.java).queryList().map { it.date }.sorted())

        // The month in view uses the plain month colour, other months with logs use the dark one,
        // and months with none have no colour.
        assertEquals(shown, colorOf(monthCell(activity, 2018, 7)))
        assertEquals(withLogs, colorOf(monthCell(activity, 2018, 3)))
        assertNull(colorOf(monthCell(activity, 2018, 4)))

        monthCell(activity, 2015, 3).performClick()
        settle()
        assertEquals("20150310" to listOf("2015年3月10日", "記録", "三月の記録"), shownPage(activity, "2015年3月10日"))
        // After the jump, the clicked month takes the shown colour and the month shown before goes
        // back to the dark one.
        assertEquals(shown, colorOf(monthCell(activity, 2015, 3)))
        assertEquals(withLogs, colorOf(monthCell(activity, 2018, 7)))

        // The current month's cell comes from today's yyyyMMdd string: the first four characters
        // give the year and the next two the month.
        monthCell(activity, today.take(4).toInt(), today.substring(4, 6).toInt()).performClick()
        settle()
        val (date, rows) = shownPage(activity, SimpleDateFormat("yyyy年M月d日").format(Date()))
        assertEquals(today, date)
        assertTrue(rows.containsAll(listOf("プロフィール", "nameを更新した")))
    }
}
