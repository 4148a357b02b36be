package systems.ixnovio.robotsns.view

import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Profile
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.getAccountService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport.find
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.TabsTestSupport.texts
import systems.ixnovio.robotsns.view.debug.MenuListItem
import systems.ixnovio.robotsns.view.main.TabPageActivity

/**
 * The ANALYSIS, LIFE_LOG and MENU tabs of the main screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(8181)
    }

    @After
    fun stopServer() = server.stop()

    private fun openTab(index: Int) = Robolectric.buildActivity(TabPageActivity::class.java).setup().get().also {
        settle()
        it.findViewById<ViewPager>(R.id.pager).currentItem = index
        settle()
    }

    private fun openMenuEntry(activity: TabPageActivity, title: String) {
        val list = activity.findViewById<ListView>(R.id.menuListView)
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuListItem).menuTitle == title }, 0)
        settle()
    }

    @Test
    fun menuEntriesOpenTheirScreens() {
        signIn()
        val activity = openTab(3)
        for (title in listOf("プッシュ通知", "サウンド設定", "FAQ")) {
            openMenuEntry(activity, title)
            assertNotNull(title, find<Toolbar>(activity.window.decorView) { it.isShown && it.title == title })
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            settle()
        }
        openMenuEntry(activity, "アプリについて")
        assertEquals(activity.getString(R.string.help_url), shadowOf(find<WebView>(activity.window.decorView)!!).lastLoadedUrl)
    }

    @Test
    fun profileEditorSendsTheChosenValue() {
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "人工知能が知っておきたいこと")
        // Row 0 is the header text; row 1 is 性別.
        activity.findViewById<ListView>(R.id.profileListView).performItemClick(null, 1, 0)
        settle()
        find<TextView>(activity.window.decorView) { it.isShown && it.text.toString() == "女" }!!.performClick()
        find<TextView>(activity.window.decorView) { it.isShown && it.text.toString() == "OK" }!!.performClick()
        settle()
        assertEquals("female", loadModel(Profile::class.java).gender)
    }

    @Test
    fun takeoverRegistrationReportsATakenAddress() {
        signIn()
        APIRouter.getAccountService().registerAccount(hashMapOf("email" to "taken@example.com", "password" to "pass1234")).execute()
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "引き継ぎ設定")
        activity.findViewById<EditText>(R.id.email).setText("taken@example.com")
        activity.findViewById<EditText>(R.id.password).setText("pass5678")
        activity.findViewById<EditText>(R.id.confirmPassword).setText("pass5678")
        activity.findViewById<android.view.View>(R.id.registerButton).performClick()
        settle()
        assertEquals("このメールアドレスは既に登録されています", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}
