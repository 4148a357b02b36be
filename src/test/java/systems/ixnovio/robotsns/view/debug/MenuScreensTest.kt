/*
 * Drives the MENU tab of TabPageActivity (pager item 3) and the screens its rows open, under
 * Robolectric, against one StandInServer on port 8181 shared by the class. Helpers open the
 * activity, switch tabs and call settle so the app's requests answer before each check. Menu rows
 * are found by their MenuListItem title, other lists by the text of their items, and toolbars by
 * title. Results are read back from stored models through loadModel and SQLite queries, from
 * started intents through the activity's shadow, and from Robolectric's dialog and toast shadows.
 * restore resets the server's maintenance message and the environment property after every test,
 * because both outlive it.
 */
package systems.ixnovio.robotsns.view.debug

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import com.growthpush.GrowthPush
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.event.ChangeBgmSettingEvent
import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.model.DebugMemory
import systems.ixnovio.robotsns.model.Profile
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.dataService
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.network.scenarioService
import systems.ixnovio.robotsns.robot.RobotCode
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.util.ScenarioStore
import systems.ixnovio.robotsns.view.TabsTestSupport.find
import systems.ixnovio.robotsns.view.TabsTestSupport.giveSoundsALength
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.main.StartupActivity
import systems.ixnovio.robotsns.view.main.TabPageActivity
import systems.ixnovio.robotsns.view.main.waitUntil
import systems.ixnovio.robotsns.view.prologue.PrologueFragment
import systems.ixnovio.robotsns.view.tutorial.TutorialPagerAdapter
import systems.ixnovio.robotsns.wallpaper.Wallpaper

/**
 * The MENU tab of the main screen and the screens its entries open, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 8181 is also the local host that the debug menu switches the API to, as
            // debugMenuSwitchesTheApiHost expects.
            server = StandInServer.start(8181)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun restore() {
        // The server and the system property outlive a test, so both are put back to their
        // defaults here.
        server.maintenanceMessage = null
        System.clearProperty("robotsns.environment")
    }

    /**
     * Counts ChangeBgmSettingEvent posts while it is registered on the default EventBus;
     * registration looks for the Subscribe method.
     */
    class BgmSettingEvents {
        var count = 0

        @Subscribe
        fun onBgmSettingChanged(event: ChangeBgmSettingEvent) {
            count++
        }
    }

    /**
     * Creates the activity, lets its first requests answer, then shows the tab at index.
     */
    private fun openTab(index: Int) = Robolectric.buildActivity(TabPageActivity::class.java).setup().get().also {
        settle()
        showTab(it, index)
    }

    private fun showTab(activity: TabPageActivity, index: Int) {
        activity.findViewById<ViewPager>(R.id.pager).currentItem = index
        settle()
    }

    /**
     * Every adapter item has to be a MenuListItem; its menuTitle is what the tests pick rows by.
     */
    private fun menuTitles(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuListItem).menuTitle }

    private fun openMenuEntry(activity: TabPageActivity, title: String) {
        val list = activity.findViewById<ListView>(R.id.menuListView)
        // Clicks by position with no row view. A title that is not in the list gives the index -1.
        list.performItemClick(null, menuTitles(list).indexOf(title), 0)
        settle()
    }

    /** Taps the row showing the text in the list that is on screen. */
    private fun tapRow(activity: TabPageActivity, text: String) {
        // Searches every shown ListView in the window for one whose items, as strings, contain the
        // text. It then taps the first such row.
        val list = find<ListView>(activity.window.decorView) { list ->
            list.isShown && (0 until list.adapter.count).any { "${list.adapter.getItem(it)}".contains(text) }
        }!!
        list.performItemClick(null, (0 until list.adapter.count).first { "${list.adapter.getItem(it)}".contains(text) }, 0)
        settle()
    }

    private fun shownToolbar(activity: TabPageActivity, title: String) =
            find<Toolbar>(activity.window.decorView) { it.isShown && it.title == title }

    /**
     * Reads the stored Robot with this code; the !! fails the test if there is none.
     */
    private fun robot(code: String) = SQLite.select().from(Robot::class.java).where(Robot_Table.code.eq(code)).querySingle()!!

    /** The launcher started as from the device's home screen; it opens the main tabs, whose MENU is shown. */
    private fun startFromLauncher(): TabPageActivity {
        val launcher = Robolectric.buildActivity(StartupActivity::class.java).setup()
        // The tabs are built from the intent the launcher started, so they get what the launcher
        // handed over.
        val tabs = Robolectric.buildActivity(TabPageActivity::class.java, shadowOf(launcher.get()).nextStartedActivity).setup().get()
        // The HOME page's scenario brings the maintenance state; its message is typed, and the robot restarts a second later.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); settle() }
        // The launcher is destroyed so only the tabs remain, and then MENU is shown.
        launcher.pause().stop().destroy()
        showTab(tabs, 3)
        return tabs
    }

    private fun greyedEntries(activity: TabPageActivity): List<String> {
        val list = activity.findViewById<ListView>(R.id.menuListView)
        // An entry counts as greyed when the adapter reports it disabled; the positions are mapped
        // back to their titles.
        return (0 until list.adapter.count).filterNot { list.adapter.isEnabled(it) }.map { menuTitles(list)[it] }
    }

    @Test
    fun maintenanceGreysTheEntriesThatNeedTheServer() {
        // A first run from the launcher, its prologue skipped; then the launcher is left with Back
        // and destroyed, its prologue screen with it.
        giveSoundsALength()
        // Set before StartupActivity starts, so its first run already uses the sandbox setting.
        System.setProperty("robotsns.environment", "SANDBOX")
        val first = Robolectric.buildActivity(StartupActivity::class.java).setup()
        // waitUntil polls until the prologue fragment is in fragmentRoot. Skipping it has to make
        // the launcher start the main tabs.
        waitUntil("the prologue") { first.get().supportFragmentManager.findFragmentById(R.id.fragmentRoot) != null }
        (first.get().supportFragmentManager.findFragmentById(R.id.fragmentRoot) as PrologueFragment).binding.skipButton.performClick()
        waitUntil("the main tabs") { shadowOf(first.get()).peekNextStartedActivity() != null }
        // The tabs of this first run are also created and destroyed, before the launcher is.
        Robolectric.buildActivity(TabPageActivity::class.java, shadowOf(first.get()).nextStartedActivity).setup().pause().stop().destroy()
        first.pause().stop().destroy()

        // Started again during maintenance, and once more after it.
        server.maintenanceMessage = "ただいまメンテナンス中です"
        val activity = startFromLauncher()
        assertEquals(listOf("人工知能が知っておきたいこと", "引き継ぎ設定", "背景設定"), greyedEntries(activity))
        assertFalse(activity.findViewById<View>(R.id.factoryButton).isEnabled)
        server.maintenanceMessage = null
        val after = startFromLauncher()
        assertEquals(emptyList<String>(), greyedEntries(after))
        assertTrue(after.findViewById<View>(R.id.factoryButton).isEnabled)
    }

    @Test
    fun enteringTheMenuFetchesTheProfile() {
        signIn()
        val activity = openTab(0)
        // The name changes only on the server, so the stored profile lacks it until the MENU tab
        // is shown and fetches the profile.
        APIRouter.accountService.postProfiles(hashMapOf("name" to "はなこ")).execute()
        assertNotEquals("はなこ", loadModel(Profile::class.java).name)
        showTab(activity, 3)
        assertEquals("はなこ", loadModel(Profile::class.java).name)
    }

    @Test
    fun leavingTheMenuClosesTheScreenItOpened() {
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "プッシュ通知")
        assertNotNull(shownToolbar(activity, "プッシュ通知"))
        // Leaving for HOME and coming back closes the push screen and shows the menu list again.
        showTab(activity, 0)
        showTab(activity, 3)
        assertNull(shownToolbar(activity, "プッシュ通知"))
        assertTrue(activity.findViewById<View>(R.id.menuListView).isShown)
    }

    /** In the open profile editor, picks 女 for 性別 and confirms it: the PATCH is sent. */
    private fun chooseFemale(activity: TabPageActivity) {
        // Row 0 is the header text; row 1 is 性別.
        activity.findViewById<ListView>(R.id.profileListView).performItemClick(null, 1, 0)
        settle()
        // Picks the shown 女 and then the shown OK, each by exact text; the !! fails if either is
        // missing.
        find<TextView>(activity.window.decorView) { it.isShown && it.text.toString() == "女" }!!.performClick()
        find<TextView>(activity.window.decorView) { it.isShown && it.text.toString() == "OK" }!!.performClick()
    }

    @Test
    fun profileEditorSendsTheChosenValue() {
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "人工知能が知っておきたいこと")
        chooseFemale(activity)
        settle()
        // The stored profile holds female once the PATCH answer has arrived.
        assertEquals("female", loadModel(Profile::class.java).gender)
    }

    @Test
    fun aProfileUpdateThatFailsAfterTheAppClosedIsDropped() {
        signIn()
        val controller = Robolectric.buildActivity(TabPageActivity::class.java).setup()
        val activity = controller.get()
        settle()
        showTab(activity, 3)
        // The MenuFragment is found among the child fragments of the activity's fragments; single
        // fails unless there is exactly one.
        val menu = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MenuFragment>().single()
        openMenuEntry(activity, "人工知能が知っておきたいこと")
        // Points the API at port 1 on localhost and sets APIRouter up again, so the PATCH sent
        // next gets no answer from the server.
        System.setProperty("robotsns.environment", "SANDBOX")
        DebugMemory().apply { apiBaseUrl = "http://localhost:1/" }.save()
        APIRouter.setup(activity)
        chooseFemale(activity)
        // The activity is destroyed before settle, so the failure arrives after it has closed. By
        // then the menu fragment must be off the EventBus.
        controller.pause().stop().destroy()
        settle()
        assertFalse(EventBus.getDefault().isRegistered(menu))
    }

    @Test
    fun takeoverRegistrationReportsATakenAddress() {
        signIn()
        // The first account registers the address. signIn then makes a second account, whose
        // registration of the same address must be refused with this alert.
        APIRouter.accountService.registerAccount(hashMapOf("email" to "taken@example.com", "password" to "pass1234")).execute()
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "引き継ぎ設定")
        activity.findViewById<EditText>(R.id.email).setText("taken@example.com")
        activity.findViewById<EditText>(R.id.password).setText("pass5678")
        activity.findViewById<EditText>(R.id.confirmPassword).setText("pass5678")
        activity.findViewById<View>(R.id.registerButton).performClick()
        settle()
        assertEquals("このメールアドレスは既に登録されています", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun morningPushSwitchSavesTheSettingAndThePushTag() {
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "プッシュ通知")
        assertNotNull(shownToolbar(activity, "プッシュ通知"))
        // The first shown Switch on the push screen is clicked once. That must store the morning
        // setting as off and set the push tag to false.
        find<Switch>(activity.window.decorView) { it.isShown }!!.performClick()
        settle()
        assertFalse(loadModel(Setting::class.java).morningPushEnabled)
        assertEquals("false", GrowthPush.getInstance().getTag("morning_push"))
    }

    @Test
    fun wallpaperChosenForARobotIsSaved() {
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "背景設定")
        // Opens the wallpaper list of the robot whose name is the stored first robot's name.
        tapRow(activity, robot("first").name!!)
        assertNotNull(shownToolbar(activity, "背景設定"))
        val list = activity.findViewById<ListView>(R.id.wallpaper_list)
        // The row whose Wallpaper title is 夜. After the tap, its key back_a_night is stored on the
        // robot.
        val night = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Wallpaper).title == "夜" }
        list.performItemClick(null, night, 0)
        settle()
        assertEquals("back_a_night", robot("first").wallpaper!!.key)
        // A freshly built row view for that position shows selectText, the mark for the selected
        // wallpaper.
        val row = list.adapter.getView(night, null, list)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.selectText).visibility)
    }

    @Test
    fun soundSwitchesSaveTheirSettingsAndTellTheMusic() {
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "サウンド設定")
        assertNotNull(shownToolbar(activity, "サウンド設定"))
        val events = BgmSettingEvents()
        EventBus.getDefault().register(events)
        try {
            // The BGM switch posts one event. The robot voice switch stores its setting but posts
            // nothing, so the count stays at 1.
            activity.findViewById<Switch>(R.id.bgm_switch).performClick()
            assertFalse(loadModel(Setting::class.java).soundEnabled)
            assertEquals(1, events.count)
            activity.findViewById<Switch>(R.id.robot_sound_switch).performClick()
            assertFalse(loadModel(Setting::class.java).voiceEnabled)
            assertEquals(1, events.count)
        } finally {
            // Unregistered in finally, so a failed check does not leave the counter on the default
            // bus for later tests.
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun reviewCalendarAndContactEntriesStartTheirScreens() {
        val account = signIn()
        val activity = openTab(3)
        // Cleared so that the next started activity read is the one the review entry starts.
        shadowOf(activity).clearNextStartedActivities()
        openMenuEntry(activity, "レビュー投稿")
        val review = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, review.action)
        assertEquals(activity.getString(R.string.store_url), review.dataString)

        // The calendar entry asks first through a dialog. Its positive button opens this app's
        // details page in the system settings.
        openMenuEntry(activity, "カレンダー設定")
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)

        openMenuEntry(activity, "お問い合わせ")
        // The contact entry starts an intent that carries the mail intent in EXTRA_INTENT. The
        // mail's text includes the account's user id.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:contact@app.example", mail.dataString)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id: ${account.userId}"))
    }

    @Test
    fun webPageEntriesShowTheirPages() {
        signIn()
        val activity = openTab(3)
        // The news entry is found by the ending of its title rather than by the full title.
        val news = menuTitles(activity.findViewById(R.id.menuListView)).first { it.endsWith("からのお知らせ") }
        mapOf("FAQ" to R.string.faq_url, news to R.string.information_url, "アプリについて" to R.string.help_url).forEach { (title, page) ->
            openMenuEntry(activity, title)
            assertNotNull(shownToolbar(activity, title))
            val url = activity.getString(page)
            // Each page must be the URL from its string resource, shown in a visible WebView, and
            // must answer 200 when fetched directly.
            assertNotNull(find<WebView>(activity.window.decorView) { it.isShown && shadowOf(it).lastLoadedUrl == url })
            assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
            // Leaving for HOME and coming back closes the page, so the next entry opens from the
            // list.
            showTab(activity, 0)
            showTab(activity, 3)
        }
    }

    @Test
    fun tutorialShowsTheAppSlidesUntilClosed() {
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "チュートリアル")
        val pager = find<ViewPager>(activity.window.decorView) { it.isShown && it.adapter is TutorialPagerAdapter }!!
        // The app tutorial has 8 slides, the first showing tutorial_01. The delete button removes
        // the pager.
        assertEquals(8, pager.adapter!!.count)
        val page = find<ImageView>(pager)!!
        assertEquals(R.drawable.tutorial_01, shadowOf(page.drawable).createdFromResId)
        activity.findViewById<View>(R.id.deleteTutorialBtn).performClick()
        settle()
        assertNull(find<ViewPager>(activity.window.decorView) { it.adapter is TutorialPagerAdapter })
    }

    @Test
    fun girlTutorialShowsItsOwnSlides() {
        signIn()
        // Marks the FIRST robot as in use, so HOME shows its page.
        Robot().apply { id = "1"; code = RobotCode.FIRST; using = true }.save()
        // The robot's home page shows a script handed over to it (as the robot factory hands one
        // over); this one asks for the girl tutorial.
        ScenarioStore.scenarios[RobotCode.FIRST] = Scenario(Comment("%TUTORIAL_GIRL%"))
        val activity = openTab(0)
        val pager = find<ViewPager>(activity.window.decorView) { it.isShown && it.adapter is TutorialPagerAdapter }!!
        // This tutorial has its own 3 slides, starting with tutorial_furuse01.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(R.drawable.tutorial_furuse01, shadowOf(find<ImageView>(pager)!!.drawable).createdFromResId)
    }

    @Test
    fun debugMenuSwitchesTheApiHost() {
        // Set before signIn and before the tab opens; restore clears it afterwards.
        System.setProperty("robotsns.environment", "SANDBOX")
        signIn()
        val activity = openTab(3)
        openMenuEntry(activity, "debug")
        tapRow(activity, "APIの向き先変更")
        // Choosing the local row shows a toast, stores the localhost base URL in DebugMemory, and
        // rebuilds APIRouter's requests for that host. The shown row is then marked with a star.
        tapRow(activity, "ローカル")
        assertEquals("APIの向き先がローカルになりました。", ShadowToast.getTextOfLatestToast())
        assertEquals("http://localhost:8181/", loadModel(DebugMemory::class.java).apiBaseUrl)
        assertEquals("localhost", APIRouter.accountService.userId().request().url().host())
        assertNotNull(find<TextView>(activity.window.decorView) { it.isShown && it.text.startsWith("★ ローカル") })
    }

    @Test
    fun debugMenuUnlinksARobot() {
        System.setProperty("robotsns.environment", "SANDBOX")
        // A rate of 10, plus the robot with id 2 linked on the server, gives the debug menu a
        // second robot to unlink.
        signIn(synchroRate = 10)
        APIRouter.scenarioService.addRobot(mapOf("robot_id" to "2")).execute()
        val activity = openTab(3)
        openMenuEntry(activity, "debug")
        tapRow(activity, "ロボット連携解除")
        tapRow(activity, robot("intelligence").name!!)
        // Confirming the dialog unlinks the robot locally and shows a toast. After that, the
        // server's list of robot ids in use no longer holds 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(robot("intelligence").using)
        assertEquals("ロボットの連携を解除しました。", ShadowToast.getTextOfLatestToast())
        assertFalse(APIRouter.dataService.robots().execute().body()!!.using!!.contains(2))
    }
}
