package systems.ixnovio.robotsns.view.main

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import systems.ixnovio.robotsns.model.DebugMemory
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport
import java.time.Duration

/**
 * The stand-in server for the start-up tests, reached through the sandbox host setting, and
 * waiting on the main looper while the app talks to it.
 */
class StartupHost {
    val server: StandInServer = StandInServer.start()

    init {
        TabsTestSupport.giveSoundsALength()
        System.setProperty("robotsns.environment", "SANDBOX")
        DebugMemory().apply { apiBaseUrl = server.baseUrl }.save()
        APIRouter.setup(RuntimeEnvironment.getApplication())
    }

    fun stop() {
        server.stop()
        System.clearProperty("robotsns.environment")
    }
}

/**
 * Runs the main looper (its clock too, for typing and animations) until the condition holds.
 */
fun waitUntil(what: String, condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

/**
 * A finger's tap: unlike performClick, it does nothing on a disabled view.
 */
fun View.tap() {
    val time = android.os.SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
}

fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())

inline fun <reified T : View> View.findAll(): List<T> = allViews().filterIsInstance<T>()
