/*
 * Builds TabPageActivity directly, without going through the launcher. setUp gets a fresh token
 * from the server's userId call and never finishes the prologue, so the test starts with the tabs
 * locked. The test follows one path: PrologueStatus.finish unlocks the tabs, a GotoMenuEvent
 * posted on the default EventBus switches the page, and back returns to the HOME page.
 */
package systems.ixnovio.robotsns.view.main

import android.support.design.widget.TabLayout
import android.view.KeyEvent
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.greenrobot.eventbus.EventBus
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.event.GotoMenuEvent
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.status.PrologueStatus

/**
 * The main tabs: locked while the prologue runs, jumps on request, and the back key's way home.
 */
@RunWith(RobolectricTestRunner::class)
class TabPageActivityTest {
    private lateinit var host: StartupHost

    @Before
    fun setUp() {
        host = StartupHost()
        // The token from the userId answer becomes the token APIRouter sends; body()!! throws if
        // the server gives no body.
        APIRouter.accessToken = APIRouter.accountService.userId().execute().body()!!.token
    }

    @After
    fun tearDown() = host.stop()

    @Test
    fun tabsAreLockedUntilThePrologueEndsThenJumpAndComeBackHome() {
        val activity = Robolectric.buildActivity(TabPageActivity::class.java).setup().get()
        val pager = activity.findViewById<MainTabViewPager>(R.id.pager)!!
        val strip = activity.findViewById<TabLayout>(R.id.tabs)!!.getChildAt(0) as ViewGroup
        waitUntil("the home page") { pager.adapter!!.count == 4 }

        assertTrue((0 until 4).none { strip.getChildAt(it).isEnabled })
        // tap sends real touch events, which a disabled tab ignores, so the pager stays on page 0.
        strip.getChildAt(3).tap()
        // A condition that always holds just idles the looper once, for 100 ms, so the tap is
        // handled.
        waitUntil("the tap handled") { true }
        assertEquals(0, pager.currentItem)

        PrologueStatus.finish()
        // finish takes effect at once, with no looper idling before the check.
        assertTrue((0 until 4).all { strip.getChildAt(it).isEnabled })
        strip.getChildAt(2).tap()
        waitUntil("the life log page") { pager.currentItem == 2 }

        EventBus.getDefault().post(GotoMenuEvent())
        waitUntil("the menu page") { pager.currentItem == 3 }
        assertTrue(activity.isShowing(TabPage.MENU))

        // onKeyDown returns true, which means back was used up in switching to page 0 and the
        // activity does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)
    }
}
