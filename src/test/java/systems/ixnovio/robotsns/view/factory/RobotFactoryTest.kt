package systems.ixnovio.robotsns.view.factory

import android.app.Dialog
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.widget.Button
import android.widget.ListView
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.getScenarioService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport.find
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn

/**
 * The robot factory and the robot detail, as opened from the menu, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RobotFactoryTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(8181)
    }

    @After
    fun stopServer() = server.stop()

    private fun openFactory() = Robolectric.buildActivity(RobotFactoryActivity::class.java).setup().get().also { settle() }

    private fun openDetail(activity: RobotFactoryActivity, name: String) {
        val list = activity.findViewById<ListView>(R.id.robotList)
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? Robot)?.name == name }
        list.performItemClick(null, position, 0)
        settle()
    }

    private fun click(activity: RobotFactoryActivity, text: String) {
        find<Button>(activity.window.decorView) { it.isShown && it.text.toString() == text }!!.performClick()
        settle()
    }

    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    private fun robot(code: String) = SQLite.select().from(Robot::class.java).where(Robot_Table.code.eq(code)).querySingle()!!

    @Test
    fun listsTheServersRobots() {
        signIn()
        val activity = openFactory()
        // The header row and one row per robot of GET /api/v1/robots.
        assertEquals(4, activity.findViewById<ListView>(R.id.robotList).count)
    }

    @Test
    fun addingARobotDownloadsItAndLinksIt() {
        signIn(synchroRate = 10)
        val activity = openFactory()
        openDetail(activity, "インテリ")
        click(activity, "ロボットをダウンロード")
        click(activity, "このロボットを追加")
        click(activity, "ロボットを追加する")
        find<android.view.View>(activity.window.decorView) { (it as? android.widget.TextView)?.text?.toString() == "はい" }!!.performClick()
        settle()
        assertTrue(robot("intelligence").using)
        assertTrue(robot("intelligence").existsAssets(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun turningARobotOffAndMakingItMainAreKept() {
        signIn(synchroRate = 10)
        APIRouter.getScenarioService().addRobot(mapOf("robot_id" to "2")).execute()
        val activity = openFactory()
        openDetail(activity, "インテリ")

        click(activity, "現在ON")
        confirmDialog()
        assertTrue(robot("intelligence").hidden)

        click(activity, "メインロボへ")
        confirmDialog()
        assertEquals("intelligence", loadModel(Setting::class.java).mainRobotCode)
        // A robot made main is turned back on.
        assertFalse(robot("intelligence").hidden)
    }

    @Test
    fun aSubscriptionEndsUnpaid() {
        signIn()
        val activity = openFactory()
        openDetail(activity, "ファースト")
        find<Button>(activity.window.decorView) { it.isShown && it.text.endsWith("で支払い") }!!.performClick()
        settle()
        assertTrue((ShadowDialog.getLatestDialog() as Dialog).isShowing)
        assertFalse(robot("first").hasPremium)
    }
}
