/*
 * setUp registers an email and password for a new account on the test server, then clears the
 * token so that each test starts like a new device. takeOver fills in the TakeOverActivity form,
 * waits for the confirm fragment and presses its button. Each test then waits for one outcome. The
 * first is the main tabs with the registered account. The second is a refusal that keeps the
 * confirm step. The third has the environment property cleared, and the request fails without its
 * body showing in the API log.
 */
package systems.ixnovio.robotsns.view.main

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.view.takeover.TakeOverActivity
import systems.ixnovio.robotsns.view.takeover.TakeOverConfirmHandler

/**
 * Taking over an account registered on the stand-in from another device.
 */
@RunWith(RobolectricTestRunner::class)
class TakeOverActivityTest {
    private lateinit var host: StartupHost
    /**
     * Holds the userId and token that a successful take-over must reproduce.
     */
    private lateinit var registered: Account

    @Before
    fun setUp() {
        host = StartupHost()
        registered = APIRouter.accountService.userId().execute().body()!!
        APIRouter.accessToken = registered.token
        // Sent with the new account's token, so these credentials attach to that account. The
        // response is not checked.
        APIRouter.accountService.registerAccount(hashMapOf("email" to "user@example.com", "password" to "secret1")).execute()
        // Without a token the take-over has to obtain one itself.
        APIRouter.accessToken = null
    }

    @After
    fun tearDown() = host.stop()

    private fun takeOver(password: String): TakeOverActivity {
        val activity = Robolectric.buildActivity(TakeOverActivity::class.java).setup().get()
        val root = activity.window.decorView
        root.findViewById<EditText>(R.id.email)!!.setText("user@example.com")
        root.findViewById<EditText>(R.id.password)!!.setText(password)
        // Buttons are found by their label text; first throws if no button has that label.
        root.findAll<Button>().first { it.text.toString() == "Next" }.performClick()
        // The confirm step is whichever fragment sits in fragmentRoot and implements
        // TakeOverConfirmHandler.
        waitUntil("the confirm step") { activity.supportFragmentManager.findFragmentById(R.id.fragmentRoot) is TakeOverConfirmHandler }
        val confirm = activity.supportFragmentManager.findFragmentById(R.id.fragmentRoot)!!.view!!
        confirm.findAll<Button>().first { it.text.toString() == "Take over" }.performClick()
        return activity
    }

    @Test
    fun takeOverSignsInAsTheRegisteredAccount() {
        takeOver("secret1")

        val application = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("the main tabs") { application.peekNextStartedActivity() != null }
        val next = application.nextStartedActivity
        assertEquals(TabPageActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Both the saved Account and APIRouter's token now belong to the registered account.
        assertEquals(registered.userId, loadModel(Account::class.java).userId)
        assertEquals(registered.token, APIRouter.accessToken)
        assertTrue(!PrologueStatus.isRunning)
    }

    @Test
    fun theProductionBuildLogsNoRequestBodies() {
        // Clearing the property that StartupHost set, then running setup again, configures
        // APIRouter as outside the sandbox. ShadowLog is cleared so that only this take-over's log
        // lines are checked.
        System.clearProperty("robotsns.environment")
        APIRouter.setup(RuntimeEnvironment.getApplication())
        ShadowLog.clear()
        takeOver("secret1")

        // Nothing listens at the production host here, so the request fails after it is sent.
        waitUntil("the failure") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The password must not appear in any line logged under the API LOG tag.
        assertTrue(ShadowLog.getLogsForTag("API LOG").none { it.msg.contains("secret1") })
    }

    @Test
    fun aWrongPasswordKeepsTheUserOnTheConfirmStep() {
        val activity = takeOver("wrong")

        // A refused take-over shows a toast, starts no activity, saves no token and leaves the
        // confirm fragment in place.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("引き継ぎに失敗しました", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertNull(loadModel(Account::class.java).token)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentRoot) is TakeOverConfirmHandler)
    }
}
