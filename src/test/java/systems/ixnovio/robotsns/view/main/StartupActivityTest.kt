package systems.ixnovio.robotsns.view.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.robot.RobotCode
import systems.ixnovio.robotsns.status.NetworkStatus
import systems.ixnovio.robotsns.util.ScenarioStore
import systems.ixnovio.robotsns.view.answer.AnswerButton
import systems.ixnovio.robotsns.view.answer.SelectView
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.prologue.PrologueFragment

/**
 * The app's launcher against the stand-in server: the first run goes through the prologue to the
 * main tabs, a later start goes to the tabs at once.
 */
@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {
    private lateinit var host: StartupHost

    @Before
    fun setUp() {
        host = StartupHost()
    }

    @After
    fun tearDown() = host.stop()

    private val started: Intent?
        get() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun aLaterStartOpensTheMainTabsWithTheSavedAccount() {
        Account().apply { token = "saved-token" }.save()
        NetworkStatus.checkNetwork()

        val controller = Robolectric.buildActivity(StartupActivity::class.java).setup()

        assertEquals(TabPageActivity::class.java.name, started!!.component!!.className)
        assertTrue(controller.get().isFinishing)
        assertEquals("saved-token", APIRouter.accessToken)
        assertNull(controller.get().supportFragmentManager.findFragmentById(R.id.fragmentRoot))
    }

    @Test
    fun theSandboxSkipEndsThePrologue() {
        val activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        waitUntil("the prologue") { activity.supportFragmentManager.findFragmentById(R.id.fragmentRoot) != null }
        val prologue = activity.supportFragmentManager.findFragmentById(R.id.fragmentRoot) as PrologueFragment
        assertTrue(prologue.binding.debugArea.visibility != View.GONE)
        prologue.binding.skipButton.performClick()

        waitUntil("the main tabs") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(TabPageActivity::class.java.name, started!!.component!!.className)
        assertFalse(NetworkStatus.isConnected())
    }
}
