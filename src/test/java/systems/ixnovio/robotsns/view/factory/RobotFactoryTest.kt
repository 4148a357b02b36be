/*
 * Drives RobotFactoryActivity under Robolectric against a StandInServer on port 8181 that is
 * started before each test and stopped after it. The tests check the robot list, adding a robot,
 * turning one off and making it main, and a store purchase that fails. Each test signs in through
 * TabsTestSupport first. It then opens the activity with openFactory, picks a row with openDetail,
 * and presses visible buttons by label with click or confirmDialog. Every helper ends with settle,
 * so queued main-thread work and server replies are handled before the next assertion. Results are
 * read back from the Robot table, Setting, GrowthPush tags and the dialogs Robolectric records.
 */
package systems.ixnovio.robotsns.view.factory

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.growthpush.GrowthPush
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.scenarioService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport.find
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.TabsTestSupport.texts
import systems.ixnovio.robotsns.view.home.pager.HomePagerAdapter
import systems.ixnovio.robotsns.view.home.pager.HomePagerFragment
import systems.ixnovio.robotsns.view.main.TabPageActivity
import java.time.Duration

/**
 * The robot factory and the robot detail, as opened from the menu, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RobotFactoryTest {
    /**
     * Assigned in startServer before every test, so each test gets its own server instance, which
     * is stopped again in stopServer.
     */
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(8181)
    }

    @After
    fun stopServer() {
        // Empties the SKU details handed to BillingClient, so the price that
        // aSubscriptionEndsUnpaid sets is not seen by the next test.
        BillingClient.setTestSkuDetails(listOf())
        server.stop()
    }

    /**
     * setup() runs the activity through create, start and resume. The following settle() lets the
     * first robot list arrive from the server before the caller reads it.
     */
    private fun openFactory() = Robolectric.buildActivity(RobotFactoryActivity::class.java).setup().get().also { settle() }

    private fun openDetail(activity: RobotFactoryActivity, name: String) {
        val list = activity.findViewById<ListView>(R.id.robotList)
        // Rows whose item is not a Robot, such as the header, give null and never match. first
        // throws NoSuchElementException when no robot has this name, which fails the test here.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? Robot)?.name == name }
        // With a null view, only the position and the id 0 reach the list's item click listener.
        list.performItemClick(null, position, 0)
        settle()
    }

    private fun click(activity: RobotFactoryActivity, text: String) {
        // Only shown buttons count, so a label that also exists on a hidden screen does not match.
        // The !! fails the test when no visible button has exactly this text.
        find<Button>(activity.window.decorView) { it.isShown && it.text.toString() == text }!!.performClick()
        settle()
    }

    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /**
     * querySingle gives null when no row has this code, so !! fails the test on a missing robot.
     * Every call queries again, so assertions see the row as it is currently stored.
     */
    private fun robot(code: String) = SQLite.select().from(Robot::class.java).where(Robot_Table.code.eq(code)).querySingle()!!

    /**
     * The tall qualifier gives the list room to lay out every row as a child view, which the row
     * checks read through getChildAt.
     */
    @Test
    @Config(qualifiers = "h1280dp")
    fun listsTheServersRobots() {
        signIn()
        val activity = openFactory()
        // The header row and one row per robot of GET /api/v1/robots, highest priority first.
        val list = activity.findViewById<ListView>(R.id.robotList)
        // Four entries: the header plus three robots.
        assertEquals(4, list.count)
        // Child 0 is the header, so robot rows start at index 1. Within each row, texts gives the
        // strings in view order: the name first and the status label last.
        val rows = (1 until list.childCount).map { texts(list.getChildAt(it)) }
        assertEquals(listOf("オカマ", "インテリ", "ファースト"), rows.map { it.first() })
        // Level 0: a robot of a higher level shows its level, the robot in use shows ON.
        assertEquals("30Level\u301c\n利用可能", rows[0].last())
        assertEquals("ON", rows[2].last())
        // Whether each robot is in use goes to the push tags.
        assertEquals("true", GrowthPush.getInstance().getTag("using_first"))
        assertEquals("false", GrowthPush.getInstance().getTag("using_intelligence"))
    }

    @Test
    fun addingARobotDownloadsItAndLinksIt() {
        signIn(synchroRate = 10)
        // The tab activity is created before the factory, so it already exists when the factory
        // finishes and its home tab can be checked afterwards.
        val tabs = Robolectric.buildActivity(TabPageActivity::class.java).setup().get().also { settle() }
        val activity = openFactory()
        openDetail(activity, "インテリ")
        click(activity, "ロボットをダウンロード")
        click(activity, "このロボットを追加")
        click(activity, "ロボットを追加する")
        // The last confirmation is matched as any TextView with this text, not only as a Button.
        find<android.view.View>(activity.window.decorView) { (it as? android.widget.TextView)?.text?.toString() == "はい" }!!.performClick()
        settle()
        assertTrue(robot("intelligence").using)
        assertTrue(robot("intelligence").existsAssets(activity))
        // After the robot is added, the factory finishes itself rather than returning to its list.
        assertTrue(activity.isFinishing)
        // The home tab shows the added robot's page.
        settle()
        // Item 0 of the outer pager is the home tab.
        assertEquals(0, tabs.findViewById<ViewPager>(R.id.pager).currentItem)
        // HomePagerFragment sits in the child fragment manager of one of the tab activity's
        // fragments, so every fragment's children are flattened. single() fails if there is none
        // or more than one.
        val home = tabs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<HomePagerFragment>().single()
        val robotPager = home.view!!.findViewById<ViewPager>(R.id.pager)
        // The robot pager's adapter maps a page index to a robot code.
        assertEquals("intelligence", (robotPager.adapter as HomePagerAdapter).getItem(robotPager.currentItem))
    }

    @Test
    fun turningARobotOffAndMakingItMainAreKept() {
        signIn(synchroRate = 10)
        // Adds robot 2 through the scenario API before the factory opens, so the list is loaded
        // with that state already on the server.
        APIRouter.scenarioService.addRobot(mapOf("robot_id" to "2")).execute()
        val activity = openFactory()
        openDetail(activity, "インテリ")

        // Turning the robot off goes through a confirmation dialog and stores hidden = true.
        click(activity, "現在ON")
        confirmDialog()
        assertTrue(robot("intelligence").hidden)

        click(activity, "メインロボへ")
        confirmDialog()
        // Making a robot main is stored in Setting and also sent as the main_robot push tag.
        assertEquals("intelligence", loadModel(Setting::class.java).mainRobotCode)
        assertEquals("intelligence", GrowthPush.getInstance().getTag("main_robot"))
        // A robot made main is turned back on.
        assertFalse(robot("intelligence").hidden)

        // Back at the list, the detail hears no more events.
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<RobotDetailFragment>().single()
        activity.supportFragmentManager.popBackStackImmediate()
        // One simulated second lets any delayed work from the pop run before the registration is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(EventBus.getDefault().isRegistered(detail))
    }

    @Test
    fun aSubscriptionEndsUnpaid() {
        signIn()
        // The store's price reaches the plan button.
        BillingClient.setTestSkuDetails(listOf(SkuDetails("""{"productId": "first_premium_1month", "price": "¥360"}""")))
        val activity = openFactory()
        openDetail(activity, "ファースト")
        click(activity, "月額¥360で支払い")
        // The store sells nothing here: the purchase ends in the error dialog, not bought.
        assertEquals("通信環境を確認してください", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(robot("first").hasPremium)

        // Restoring from the list finds no purchase to verify.
        activity.onBackPressed()
        settle()
        click(activity, "Restore")
        assertEquals("処理が完了しました。", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(robot("first").hasPremium)

        // A purchase after the restore ends the same way, with no progress dialog left up.
        openDetail(activity, "ファースト")
        click(activity, "月額¥360で支払い")
        // A progress dialog opened for this purchase must have been dismissed on the error path;
        // any ProgressDialog still showing fails the test.
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }
}
