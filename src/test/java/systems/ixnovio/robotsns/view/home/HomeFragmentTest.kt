/*
 * Tests one robot's HomeFragment dialogue and touch handling under Robolectric, hosting each
 * fragment in a plain AppCompatActivity against one StandInServer shared by the class. setUp gives
 * each test a new account and finishes the prologue. start saves the robot and attaches the
 * fragment. until drives the main looper until an expected message shows. One test answers a
 * choice and checks the synchro rate both on screen and in Account. The other sends a touch swipe
 * to the robot animation and checks which area the stroke detected.
 */
package systems.ixnovio.robotsns.view.home

import android.os.Looper
import android.os.SystemClock
import android.support.v7.app.AppCompatActivity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.SFApplication
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.robot.RobotActionArea
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.TabsTestSupport.startAccount
import systems.ixnovio.robotsns.view.home.animation.RobotAnimationView
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import java.time.Duration

/**
 * One robot's home page against the stand-in server, as the home pager creates it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SFApplication::class)
class HomeFragmentTest {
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

    @Before
    fun setUp() {
        startAccount()
        PrologueStatus.finish()
    }

    private fun start(code: String): HomeFragment {
        Robot().apply { id = "1"; this.code = code; using = true }.save()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFragment.newInstance(code)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main thread, network answers included, until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // 400 rounds of 50 ms each give up to 20 s of simulated looper time. The real 10 ms sleep
        // lets network replies be posted between rounds.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun HomeFragment.message() = requireView().findViewById<MessageView>(R.id.messageView)!!.text.toString()

    private fun HomeFragment.talkButton() = requireView().findViewById<Button>(R.id.talkButton)!!

    /**
     * Searches depth-first in child order and returns the first shown Button with exactly this
     * text, or null if there is none.
     */
    private fun buttonLabelled(root: View, label: String): View? = when {
        root is Button && root.isShown && root.text.toString() == label -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { buttonLabelled(root.getChildAt(it), label) }.firstOrNull()
        else -> null
    }

    private fun HomeFragment.answer(label: String) {
        // Waits for the talk button to be enabled, clicks it, then waits for the labelled choice
        // to appear before clicking that.
        until { talkButton().isEnabled }
        talkButton().performClick()
        until { buttonLabelled(requireView(), label) != null }
        buttonLabelled(requireView(), label)!!.performClick()
    }

    @Test
    fun commentsAndAnAnsweredChoiceRaiseTheSynchroRate() {
        val home = start("first")
        until { home.message() == "おかえり、きみ！なにをしようか？" }

        home.answer("ぼくのこと、好き？")
        until { home.message() == "ぼくのこと、好き？" }
        home.answer("好き！")

        until { home.message() == "うれしい！今度、お話を聞かせてあげるね。" }
        // The rate shown on screen and the rate stored in Account must both be 5 after this one
        // answered choice.
        assertEquals("5", home.requireView().findViewById<TextView>(R.id.synchroRate)!!.text.toString())
        assertEquals(5, loadModel(Account::class.java).synchroRate)
    }

    @Test
    fun strokingTheBodyGetsABodyReaction() {
        val home = start("okama")
        until { home.message() == "ほかにもいろいろできるよ。" }
        val robotView = home.requireView().findViewById<RobotAnimationView>(R.id.robotAnimationView)!!
        // The down, move and up events all share one timestamp; only the action and x change.
        val time = SystemClock.uptimeMillis()
        // Moves from x 10 to x 200 along y equal to the view's height, the bottom edge, which the
        // stroke detector must classify as BODY.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f).forEach { (action, x) ->
            robotView.live2DMgr.view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, robotView.live2DMgr.view.height.toFloat(), 0))
        }

        until { home.message() == "えへへ。" }
        assertEquals(RobotActionArea.BODY, robotView.stroke.lastArea)
    }
}
