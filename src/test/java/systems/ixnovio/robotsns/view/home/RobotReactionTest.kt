package systems.ixnovio.robotsns.view.home

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.support.v7.app.AppCompatActivity
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.SFApplication
import systems.ixnovio.robotsns.data.AnimationDownloadManager
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.RobotWallpaper
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.logService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.TabsTestSupport.find
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.debug.SoundSettingsFragment
import systems.ixnovio.robotsns.view.home.animation.RobotAnimationView
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.pager.HomePagerFragment
import systems.ixnovio.robotsns.view.home.webview.HomeWebView
import systems.ixnovio.robotsns.view.home.webview.showWebView
import systems.ixnovio.robotsns.view.main.TabPageActivity
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/**
 * The robot of a home page: its reactions to touches, its motions and wallpaper, and its music
 * and voice, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SFApplication::class)
class RobotReactionTest {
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

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Each test starts signed in, before it saves robots or opens views.
        signIn()
    }

    private fun saveRobot(code: String) = Robot().apply {
        // Every robot saved here has id 1, and the wallpaper test relies on that when it saves a
        // wallpaper for robot 1.
        id = "1"
        this.code = code
        using = true
        zipUrl = server.baseUrl + "uploads/robots/$code/anim.zip"
        save()
    }

    private fun start(code: String): HomeFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFragment.newInstance(code)
        // commitNow adds the fragment synchronously, so its view exists when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main thread, network answers included, until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // Runs up to 400 rounds of 50 ms of looper time plus a 10 ms real sleep, about 20 seconds
        // of simulated time before the test fails.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun HomeFragment.message() = requireView().findViewById<MessageView>(R.id.messageView)!!

    private fun HomeFragment.robotView() = requireView().findViewById<RobotAnimationView>(R.id.robotAnimationView)!!

    /** A finger's tap on the view, at the given share of its height. */
    private fun View.tapAt(heightShare: Float) {
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp and one point: the horizontal centre, at the given share
        // of the height. On a view 400 px tall, 0.1 gives y = 40.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            dispatchTouchEvent(MotionEvent.obtain(time, time, it, width / 2f, height * heightShare, 0))
        }
    }

    /** The touches the server was told of, as its life log keeps them. */
    private fun reportedTouches() = APIRouter.logService.lifelogs(null).execute().body()!!.flatMap { day ->
        JsonParser.parseString(day.logsString).asJsonArray.map { it.asJsonObject }
                .filter { it["type"].asString == "ふれあい" }.map { it["text"].asString }
    }

    @Test
    fun tappingTheHeadTwiceGetsBothHeadReactionsReportedWithTheirArea() {
        saveRobot("okama")
        val home = start("okama")
        until { home.message().text.toString() == "ほかにもいろいろできるよ。" }
        val robot = home.robotView()

        // A share of 0.1 falls on the head. The second tap on the same area gives the follow-up
        // reaction, and the life log keeps both, each with its count.
        robot.tapAt(0.1f)
        until { home.message().text.toString() == "くすぐったいよ。" }
        robot.tapAt(0.1f)
        until { home.message().text.toString() == "もう、何度もたたかないで。" }
        until { reportedTouches() == listOf("tap head 1", "tap head 2") }
    }

    @Test
    fun aReactionsMotionRunsThenTheCommentsMotionGoesOn() {
        val robot = saveRobot("first")
        // The animation files are downloaded and waited for first, since the motions checked below
        // need the robot's assets.
        AnimationDownloadManager.downloadAnimFileIfNeed(app)
        until { robot.existsAssets(app) }
        val home = start("first")
        until { home.message().text.toString() == "おかえり、きみ！なにをしようか？" }
        val live2D = home.robotView().live2DMgr
        assertTrue(live2D.motion!!.endsWith("/smile.mtn"))

        // The body tap at 0.9 switches the motion at once, with no looper step. Only after that
        // motion runs does the comment's motion return and the reaction's message appear.
        home.robotView().tapAt(0.9f)
        assertTrue(live2D.motion!!.endsWith("/tap_body.mtn"))
        until { live2D.motion!!.endsWith("/smile.mtn") }
        until { home.message().text.toString() == "どうしたの？" }
    }

    @Test
    fun aCommentsWallpaperComesBeforeTheRobotsOwnAndColoursTheText() {
        saveRobot("okama")
        // The user's wallpaper for the robot (dark text): the comment's evening wallpaper (white text) comes first.
        RobotWallpaper().apply { robotId = "1"; key = "back_a_morning" }.save()
        val home = start("okama")
        until { home.message().text.toString() == "ほかにもいろいろできるよ。" }
        until { home.message().currentTextColor == Color.WHITE }
    }

    @Test
    fun musicAndVoiceFollowTheSoundSettingsAndPauseForWebPagesAndTheAppsPause() {
        // The robot's voice speaks from 7 to 23 o'clock: here it is noon.
        val zone = TimeZone.getDefault()
        // Sets the default zone to GMT plus 12 minus the current UTC hour, so local time is noon.
        // At 03 UTC that gives GMT+9, and at 20 UTC it gives GMT-8. The old zone is restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format(12 - Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY])))
        try {
            musicAndVoiceAtNoon()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun musicAndVoiceAtNoon() {
        saveRobot("first")
        val controller = Robolectric.buildActivity(TabPageActivity::class.java).setup()
        val activity = controller.get()
        // The HomePagerFragment may sit at the top level or one level down, so both levels are
        // searched and exactly one must be found.
        val pager = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<HomePagerFragment>().single()
        val music = pager.bgm.player
        val home = pager.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single { it.robotCode == "first" }
        val voice = home.voicePlayer.player
        // Waits for the music to play, the opening comment to show and no voice to be playing, so
        // the voice heard after the tap comes from the touch.
        until { music.isPlaying && home.message().text.toString() == "おかえり、きみ！なにをしようか？" && !voice.isPlaying }
        home.robotView().tapAt(0.1f)
        assertTrue(voice.isPlaying)

        controller.pause()
        assertFalse(music.isPlaying)
        controller.resume()
        assertTrue(music.isPlaying)

        home.showWebView(server.baseUrl + "pages/a1")
        assertFalse(music.isPlaying)
        // A pause and resume while the web page is open must not restart the music, but closing
        // the page does.
        controller.pause().resume()
        assertFalse(music.isPlaying)
        find<HomeWebView>(activity.window.decorView)!!.onFinishButtonClicked()
        assertTrue(music.isPlaying)

        val settings = SoundSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        // With both switches off the music stops. Turning music back on restarts it while robot
        // sound stays off, so the later tap gives no voice.
        settings.view!!.findViewById<CompoundButton>(R.id.bgm_switch).isChecked = false
        settings.view!!.findViewById<CompoundButton>(R.id.robot_sound_switch).isChecked = false
        assertFalse(music.isPlaying)
        settings.view!!.findViewById<CompoundButton>(R.id.bgm_switch).isChecked = true
        assertTrue(music.isPlaying)
        // Waits for the earlier voice to end so that it cannot be mistaken for a voice from the
        // next tap.
        until { !voice.isPlaying }
        home.robotView().tapAt(0.1f)
        assertFalse(voice.isPlaying)
    }
}
