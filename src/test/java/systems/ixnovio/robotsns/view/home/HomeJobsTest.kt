package systems.ixnovio.robotsns.view.home

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.CalendarContract
import android.provider.Settings
import android.support.design.widget.TabLayout
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.RobotManager
import systems.ixnovio.robotsns.event.ExecuteQuestioningEvent
import systems.ixnovio.robotsns.event.RobotAddedEvent
import systems.ixnovio.robotsns.event.RobotHiddenChangedEvent
import systems.ixnovio.robotsns.model.DebugMemory
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.network.scenarioService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.util.ScenarioStore
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.TabsTestSupport.find
import systems.ixnovio.robotsns.view.TabsTestSupport.giveSoundsALength
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.TabsTestSupport.texts
import systems.ixnovio.robotsns.view.answer.SelectView
import systems.ixnovio.robotsns.view.factory.RobotFactoryActivity
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton
import systems.ixnovio.robotsns.view.home.pager.HomePagerAdapter
import systems.ixnovio.robotsns.view.home.pager.HomeViewPager
import systems.ixnovio.robotsns.view.home.partial.ArrowsView
import systems.ixnovio.robotsns.view.home.schedule.ScheduleListView
import systems.ixnovio.robotsns.view.main.MainTabViewPager
import systems.ixnovio.robotsns.view.main.TabPageActivity
import systems.ixnovio.robotsns.view.tutorial.TutorialFragment
import java.time.Duration
import java.util.Date

/**
 * The home tab's jobs as the main tabs open it: the robot pager, scenario commands, the feature
 * menu, the holiday picker, maintenance and the banner, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * One server serves every test in the class. It starts before the first test and stops after
     * the last, so a test that changes its state, such as the maintenance message, must reset it
     * itself.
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

    /** An account past the prologue with first and the added robot ids in use, then the main tabs. */
    private fun openHome(vararg added: String, main: String = "first", before: () -> Unit = {}): TabPageActivity {
        // The order matters. Robots are added on the server and synced with updateRobots before
        // the Setting row is written, and before() runs last so anything it saves is already in
        // the database when TabPageActivity is created.
        signIn(synchroRate = 30)
        // execute() runs each addRobot call synchronously, so every added robot exists on the
        // server before the sync below.
        added.forEach { APIRouter.scenarioService.addRobot(mapOf("robot_id" to it)).execute() }
        RobotManager.updateRobots(RuntimeEnvironment.getApplication())
        settle()
        // The loaded Setting row gets the main robot code and is saved. With the default code the
        // pager opens on the first robot's page.
        loadModel(Setting::class.java).apply { mainRobotCode = main }.save()
        before()
        return openTabs()
    }

    /**
     * setup() takes the activity through create, start and resume, and settle() then lets the work
     * queued on opening finish before views are read.
     */
    private fun openTabs() = Robolectric.buildActivity(TabPageActivity::class.java).setup().get().also { settle() }

    /**
     * Reads the robot row by its code. The !! makes the test fail at once if the sync did not
     * store that code.
     */
    private fun robot(code: String) = SQLite.select().from(Robot::class.java).where(Robot_Table.code.eq(code)).querySingle()!!

    private fun TabPageActivity.homePager() = find<HomeViewPager>(window.decorView)!!

    private fun TabPageActivity.homePages() = homePager().adapter as HomePagerAdapter

    /**
     * Scans every adapter position for the HomeFragment of the given robot. The safe cast skips
     * positions with no fragment or another fragment type, and first throws if no page matches.
     */
    private fun TabPageActivity.page(code: String) = homePages().let { adapter ->
        (0 until adapter.count).map { adapter.getFragment(it) }.first { (it as? HomeFragment)?.robotCode == code } as HomeFragment
    }

    private fun TabPageActivity.tab() = findViewById<MainTabViewPager>(R.id.pager).currentItem

    /** Runs the main thread, time and network answers included, until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // Runs up to 600 rounds of 50 ms of looper time plus a 10 ms real sleep, about 30 seconds
        // of simulated time. The sleep lets network threads deliver answers that the next idle
        // round then posts.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The condition is checked only after an idle step, so a condition already true still
            // costs one 50 ms step.
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun HomeFragment.message() = requireView().findViewById<MessageView>(R.id.messageView)!!.text.toString()

    private fun HomeFragment.talkButton() = requireView().findViewById<TalkButton>(R.id.talkButton)!!

    private fun HomeFragment.featureButton() = requireView().findViewById<ImageButton>(R.id.featureButton)!!

    private fun View.labelled(label: String) = find<TextView>(this) { it.isShown && it.text.toString() == label }

    private fun HomeFragment.talk() {
        // Waits for the button to turn on before clicking, so the click lands when the dialogue
        // accepts its next step.
        until { talkButton().isEnabled }
        talkButton().performClick()
    }

    private fun HomeFragment.answer(label: String) {
        // Each answer first talks to bring up the choices, then clicks the label once a shown
        // TextView carries it. labelled matches only views that are shown, so hidden copies of a
        // label are never clicked.
        talk()
        until { requireView().labelled(label) != null }
        requireView().labelled(label)!!.performClick()
    }

    /** From the talk script's first comment to the given choice of its menu ("ほかのこと" leads to more). */
    private fun HomeFragment.choose(vararg labels: String) {
        // Both message checks must match exactly: the menu is reached only from the script's first
        // comment, and labels are picked only after the question comment is up. With two labels,
        // the first opens a submenu and the second is picked in it.
        until { message() == "ほかにもいろいろできるよ。" }
        talk()
        until { message() == "どこに行く？" }
        labels.forEach { answer(it) }
    }

    /**
     * Each call takes the oldest activity start Robolectric has recorded, so tests read it right
     * after the command that launches it.
     */
    private fun TabPageActivity.nextStartedIntent(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun robotPagerShowsTheRobotsInUseFromTheMainRobotAndFollowsAddedAndHiddenRobots() {
        // With robot 3 added there are three pages, and the main robot code is first, so the pager
        // starts at index 1, where that robot's page is.
        val activity = openHome("3")
        val pager = activity.homePager()
        fun codes() = activity.homePages().let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }
        // Highest priority first, then the robot factory page; the main robot's page is shown.
        assertEquals(listOf("okama", "first", "store"), codes())
        assertEquals(1, pager.currentItem)

        // The left arrow shows on the first page only and turns to the next page; the right arrow
        // turns back.
        fun arrows(index: Int) = activity.homePages().getFragment(index)!!.view!!.findViewById<ArrowsView>(R.id.arrowsView).binding
        assertNotEquals(View.VISIBLE, arrows(1).leftArrowButton.visibility)
        arrows(1).rightArrowButton.performClick()
        assertEquals(0, pager.currentItem)
        assertEquals(View.VISIBLE, arrows(0).leftArrowButton.visibility)
        arrows(0).leftArrowButton.performClick()
        assertEquals(1, pager.currentItem)
        arrows(1).rightArrowButton.performClick()
        assertEquals(0, pager.currentItem)

        // The welcome scenario comes from the server's answer to adding robot 2. The local robot
        // row is marked as in use and saved before the event is posted, so it is already in use
        // when the event is handled.
        val welcome = APIRouter.scenarioService.addRobot(mapOf("robot_id" to "2")).execute().body()!!
        val intelligence = robot("intelligence").apply { using = true; save() }
        EventBus.getDefault().post(RobotAddedEvent(intelligence, welcome))
        settle()
        // The added robot is put after okama, and the pager moves to it at index 1, where its page
        // plays the welcome comment.
        assertEquals(listOf("okama", "intelligence", "first", "store"), codes())
        assertEquals(1, pager.currentItem)
        until { activity.page("intelligence").message() == "はじめまして！これからよろしくね。" }

        // Each change is saved before its event is posted. Hiding drops the page, and showing it
        // again puts it back in the same place.
        intelligence.apply { hidden = true; save() }
        EventBus.getDefault().post(RobotHiddenChangedEvent(intelligence, true))
        settle()
        assertEquals(listOf("okama", "first", "store"), codes())
        intelligence.apply { hidden = false; save() }
        EventBus.getDefault().post(RobotHiddenChangedEvent(intelligence, false))
        settle()
        assertEquals(listOf("okama", "intelligence", "first", "store"), codes())
    }

    @Test
    fun gotoCommandsSwitchTabsAndOpenTheFactoryAndTheAppSettings() {
        val activity = openHome("3", main = "okama")
        val home = activity.page("okama")
        // Each goto label turns the main pager to the given tab. The test turns it back to the
        // home tab and talks once, so the script returns to its first comment for the next choose.
        for ((label, tab) in listOf("分析" to 1, "ライフログ" to 2, "メニュー" to 3)) {
            home.choose(label)
            until { activity.tab() == tab }
            activity.findViewById<MainTabViewPager>(R.id.pager).currentItem = 0
            home.talk()
        }

        home.choose("ロボット工場")
        until { home.message() == "新しいロボットに会いに行こう。" }
        // The factory command is checked by the class name of the started intent's component.
        assertEquals(RobotFactoryActivity::class.java.name, activity.nextStartedIntent().component!!.className)
        home.talk()

        // The notification settings choice sits in the submenu behind ほかのこと and opens the system's
        // app details screen.
        home.choose("ほかのこと", "通知の設定")
        until { home.message() == "アプリの設定を開くね。" }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, activity.nextStartedIntent().action)
    }

    @Test
    fun tutorialReviewShareAndFeatureDisabledCommands() {
        val activity = openHome("3", main = "okama")
        val home = activity.page("okama")

        home.choose("ほかのこと", "使い方")
        until { home.childFragmentManager.findFragmentById(R.id.contentFragmentArea) is TutorialFragment }
        // handleBackPressed returns true while the tutorial fragment is open in the content area.
        // A talk then brings the dialogue back.
        assertTrue(home.handleBackPressed())
        home.talk()

        home.choose("ほかのこと", "アプリを評価")
        until { home.message() == "評価してくれるとうれしいな。" }
        // The review command opens the store URL with ACTION_VIEW, and the share command below
        // sends text that ends with the same URL.
        activity.nextStartedIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(activity.getString(R.string.store_url), it.dataString)
        }
        home.talk()

        home.choose("ほかのこと", "アプリを紹介")
        until { home.message() == "友だちに教えてね。" }
        activity.nextStartedIntent().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(activity.getString(R.string.store_url)))
        }
        home.talk()

        // Waits for the comment and for an enabled feature button again, so the check below shows
        // that it is the goodnight command that turns the button off.
        until { home.message() == "ほかにもいろいろできるよ。" }
        until { home.featureButton().isEnabled }
        home.choose("おやすみ")
        until { home.message() == "おやすみ。機能はまたあしたね。" }
        assertFalse(home.featureButton().isEnabled)
    }

    @Test
    fun storyModeGoesOnWithNextAndBackWithPrevUntilItEnds() {
        val activity = openHome()
        val home = activity.page("first")
        val storyArea = home.requireView().findViewById<View>(R.id.storyArea)
        // The story controls are the ViewGroup inside the story area with exactly three children.
        // Its children 0 and 1 are the previous and next buttons.
        val storyButtons = storyArea.let { find<ViewGroup>(it) { group -> group.childCount == 3 }!! }
        val (prev, next) = storyButtons.getChildAt(0) to storyButtons.getChildAt(1)
        until { home.message() == "おかえり、きみ！なにをしようか？" }
        // Answering these two choices leads the script into story mode, which the following talk
        // starts.
        home.answer("ぼくのこと、好き？")
        home.answer("好き！")
        until { home.message() == "うれしい！今度、お話を聞かせてあげるね。" }
        home.talk()

        until { home.message() == "むかしむかし、あるところに……" }
        assertEquals(View.VISIBLE, storyArea.visibility)
        next.performClick()
        until { home.message() == "小さなロボットがいました。" }
        // Prev is on from the second line and off again on the first line.
        assertTrue(prev.isEnabled)
        prev.performClick()
        until { home.message() == "むかしむかし、あるところに……" }
        assertFalse(prev.isEnabled)
        // Two nexts from the first line reach the end, and after that the story area is gone.
        next.performClick()
        next.performClick()
        until { home.message() == "おしまい。" }
        assertEquals(View.GONE, storyArea.visibility)
    }

    @Test
    fun theEndOfThePrologueUnlocksTheTabs() {
        giveSoundsALength()
        // userId is requested with no token set, and the token it returns is used for the rest of
        // the test in place of signIn.
        APIRouter.accessToken = null
        APIRouter.accessToken = APIRouter.accountService.userId().execute().body()!!.token
        RobotManager.updateRobots(RuntimeEnvironment.getApplication())
        settle()
        // The prologue hands its scenario to the home at CHANGE_ROOM.
        ScenarioStore.scenarios["first"] = APIRouter.scenarioService.firstScenarios().execute().body()!!.apply { commentKey = "p7" }
        val activity = openTabs()
        // The first child of the TabLayout is the strip that holds one view per tab, so its child
        // 1 is the second tab.
        val strip = activity.findViewById<TabLayout>(R.id.tabs).getChildAt(0) as ViewGroup
        val home = activity.page("first")
        until { home.message() == "よろしくね！それじゃあ、お部屋に行こう。" }
        assertFalse(strip.getChildAt(1).isEnabled)

        home.talk()
        until { home.message() == "ここがきみとぼくの部屋だよ。これからよろしくね！" }
        assertTrue((0 until 4).all { strip.getChildAt(it).isEnabled })
    }

    @Test
    fun theFeatureMenuOffersTheRobotsQuestioningTypesAndLoadsAQuestioningScenario() {
        val questioned = mutableListOf<String>()
        // An anonymous subscriber records the code of every questioning event. It is unregistered
        // in finally so the process-wide default bus does not keep it for later tests.
        val subscriber = object {
            @Subscribe
            fun onExecuteQuestioning(event: ExecuteQuestioningEvent) {
                questioned.add(event.code)
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            val activity = openHome("3", main = "okama")
            // The first robot's feature menu serves as a contrast: it offers the weather and news
            // items but no capture item, while okama's menu offers a questioning type.
            val first = activity.page("first")
            until { first.featureButton().isEnabled }
            first.featureButton().performClick()
            until { first.requireView().labelled("天気") != null && first.requireView().labelled("ニュース") != null }
            assertEquals(null, first.requireView().labelled("キャプチャ"))

            val home = activity.page("okama")
            until { home.message() == "ほかにもいろいろできるよ。" }
            home.talk()
            // The feature button is pressed only once the menu question is shown and the button is
            // enabled.
            until { home.message() == "どこに行く？" && home.featureButton().isEnabled }
            home.featureButton().performClick()
            until { home.requireView().labelled("恋愛") != null }
            home.requireView().labelled("恋愛")!!.performClick()
            until { home.message() == "「恋愛」のことだね。なにが気になる？" }
            // A single event with okama's code shows that the choice on okama's page started the
            // questioning, and that the first page posted nothing.
            assertEquals(listOf("okama"), questioned)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @Test
    fun theHolidayPickerHoldsTheDialogueUntilTheChosenDaysAreSent() {
        val activity = openHome("3", main = "okama")
        val home = activity.page("okama")
        val root = activity.window.decorView
        home.choose("ほかのこと", "お休みの曜日")
        // The picker is looked for in the whole window. The message view must also have stopped
        // animating, so the check below runs after the message has ended.
        until { find<SelectView>(root) != null && !home.requireView().findViewById<MessageView>(R.id.messageView).isAnimating() }
        // The talk button stays off while the picker is open, past the end of the message.
        assertFalse(home.talkButton().isEnabled)

        // A failed PATCH (the API host unreachable) shows the alert and opens the picker again.
        val failed = find<SelectView>(root)!!
        System.setProperty("robotsns.environment", "SANDBOX")
        try {
            DebugMemory().apply { apiBaseUrl = "http://localhost:1/" }.save()
            APIRouter.setup(activity)
            // Monday and Friday are picked and OK sends them. The test then waits for a SelectView
            // other than the failed one as the sign that the picker has reopened.
            listOf("月曜日", "金曜日", "OK").forEach { failed.labelled(it)!!.performClick() }
            until { find<SelectView>(root) { it !== failed } != null }
        } finally {
            System.clearProperty("robotsns.environment")
            APIRouter.setup(activity)
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(home.talkButton().isEnabled)

        val picker = find<SelectView>(root) { it !== failed }!!
        listOf("土曜日", "日曜日", "OK").forEach { picker.labelled(it)!!.performClick() }
        settle()
        // A profile post with an empty map is used here to read the stored holidays back. With
        // Monday as 0, Saturday and Sunday come back as 5 and 6.
        val profile = APIRouter.accountService.postProfiles(hashMapOf<String, Any?>()).execute().body()!!.profile!!
        assertEquals(listOf(5, 6), profile.holidays)
        // Once the days are sent, the talk button goes on to the next comment.
        home.talk()
        until { home.message() == "ほかにもいろいろできるよ。" }
    }

    /** The system's answer to the permission request this activity has open, as its dialog gives it. */
    private fun TabPageActivity.answerPermissionRequest(result: Int) {
        // Robolectric records the permission request as an activity started for result. The reply
        // repeats its permission names and gives each one the same result, so two names with
        // DENIED get an array of two DENIED values.
        val request = shadowOf(this).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
    }

    @Test
    fun calendarNotGrantedGivesTheCancelCommentAndGrantedLaterShowsTheDaysSchedule() {
        // A content provider from HomeContentTest is registered under the calendar authority, so
        // the inserts below and the app's calendar query reach it.
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, HomeContentTest.CalendarProvider())
        listOf("歯科検診" to 2, "英会話レッスン" to 5).forEach { (title, hours) ->
            val start = System.currentTimeMillis() + hours * 3_600_000L
            RuntimeEnvironment.getApplication().contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, start + 3_600_000L)
                put(CalendarContract.Events.ALL_DAY, 0)
            })
        }
        val activity = openHome("3", main = "okama")
        val home = activity.page("okama")
        // Walks to the schedule command in the submenu and presses the Connect choice it shows.
        fun connect() {
            home.choose("ほかのこと", "予定を確認")
            until { home.requireView().labelled("Connect") != null }
            home.requireView().labelled("Connect")!!.performClick()
        }
        val cancel = "カレンダーとの連携はあとからでもできます。"
        // The main tabs' own location request is still open, so the system cancels the calendar's.
        connect()
        until { home.message() == cancel }
        home.talk()
        // The location answered, the calendar is asked for and refused, then asked for again and granted.
        activity.answerPermissionRequest(PackageManager.PERMISSION_GRANTED)
        connect()
        activity.answerPermissionRequest(PackageManager.PERMISSION_DENIED)
        until { home.message() == cancel }
        home.talk()
        connect()
        // The permission is granted on the shadow application before the answer, so the permission
        // state and the result array both say granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR)
        activity.answerPermissionRequest(PackageManager.PERMISSION_GRANTED)
        // Two events lie ahead, and the earlier one, two hours away, is named first.
        until { home.message() == "これから一日の予定は2件だよ。最初は「歯科検診」だよ。" }
        until { find<ScheduleListView>(home.requireView()).let { it != null && texts(it).containsAll(listOf("歯科検診", "英会話レッスン")) } }
    }

    @Test
    fun maintenanceLocksTheDialogueUntilAPageLearnsItHasEnded() {
        // Set before the tabs open, so the first scenario load gets the maintenance message. The
        // finally clears it even when an assertion fails, since the server is shared by every
        // test.
        server.maintenanceMessage = "ただいまメンテナンス中です。"
        val home = try {
            val home = openHome().page("first")
            until { home.message() == "ただいまメンテナンス中です。" }
            assertEquals(TalkButton.TalkButtonType.MAINTENANCE, home.talkButton().type)
            assertFalse(home.talkButton().isEnabled)
            assertFalse(home.featureButton().isEnabled)
            home
        } finally {
            server.maintenanceMessage = null
        }
        // The next page to load a scenario learns that the maintenance is over, and every page
        // reloads its dialogue.
        openTabs()
        until { home.talkButton().isEnabled }
        assertNotEquals("ただいまメンテナンス中です。", home.message())
        assertTrue(home.featureButton().isEnabled)
    }

    @Test
    fun theBannerShowsUnlessTheRobotIsPremium() {
        // The before hook runs after the robots are synced but before the tabs open, so okama's
        // premium date, one day ahead, is already saved when the pages are built.
        val activity = openHome("3") {
            // A subscription as the billing records it, for okama only.
            robot("okama").apply { data.premiumExpiresAt = Date(System.currentTimeMillis() + 86_400_000) }.save()
        }
        assertEquals(View.VISIBLE, activity.page("first").requireView().findViewById<AdView>(R.id.banner).visibility)
        assertEquals(View.GONE, activity.page("okama").requireView().findViewById<AdView>(R.id.banner).visibility)
    }
}
