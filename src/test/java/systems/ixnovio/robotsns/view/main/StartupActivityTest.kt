/*
 * Drives StartupActivity, and the TabPageActivity it starts, under Robolectric against the server
 * that StartupHost starts for each test. Each step is followed by waitUntil, which runs the main
 * looper so that network answers, typing and animations can finish. Robolectric only records an
 * activity the app starts and does not launch it, so the tests read that intent and build the next
 * activity themselves. State also carries from one activity to the next: the saved Account and
 * DebugMemory models, APIRouter's token and base URL, PrologueStatus and ScenarioStore. setUp
 * creates the host before any activity is built, and tearDown stops it.
 */
package systems.ixnovio.robotsns.view.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.support.design.widget.TabLayout
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.DebugMemory
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.robot.RobotCode
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.util.ScenarioStore
import systems.ixnovio.robotsns.view.answer.AnswerButton
import systems.ixnovio.robotsns.view.answer.SelectView
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.pager.HomePagerFragment
import systems.ixnovio.robotsns.view.prologue.PrologueFragment
import java.time.Duration

/**
 * The app's launcher against the stand-in server: the first run goes through the prologue to the
 * main tabs, a later start goes to the tabs at once.
 */
@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {
    /**
     * A new host is made for each test. Its init saves the server's URL and sets up APIRouter, so
     * it has to exist before any activity is built.
     */
    private lateinit var host: StartupHost

    @Before
    fun setUp() {
        host = StartupHost()
    }

    @After
    fun tearDown() = host.stop()

    /**
     * Each read takes the next recorded intent off the application's queue and gives null once it
     * is empty. Reading it twice therefore gives two different intents, and the main-tabs wait
     * relies on this to pass over other intents.
     */
    private val started: Intent?
        get() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Taps the shown answer labelled with the text, once it shows. */
    private fun View.answer(text: String) {
        // Only checks that the button is shown, not that it is enabled. performClick runs the
        // click listener even on a disabled view, unlike tap in StartupHost.
        waitUntil("the answer $text") { findAll<Button>().any { it.isShown && it.text.toString() == text } }
        findAll<Button>().first { it.isShown && it.text.toString() == text }.performClick()
    }

    @Test
    fun firstRunAnswersThePrologueThroughToTheMainTabs() {
        // setup() runs create, start, resume and visible, as Android does for a launched activity.
        val activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val root = activity.window.decorView
        // These are lambdas so that each call looks the view up again in case the fragment has
        // replaced it; the !! throws if the view is gone.
        val talkButton = { root.findViewById<TalkButton>(R.id.talkButton)!! }
        val message = { root.findViewById<MessageView>(R.id.messageView)!!.text.toString() }
        fun talk() {
            waitUntil("the talk button") { talkButton()?.let { it.isShown && it.isEnabled } == true }
            talkButton().performClick()
        }

        // Reaching the first comment means the account call has answered, so the token is in
        // place. The token APIRouter sends must equal the token saved in the Account model.
        waitUntil("the first comment") { message().startsWith("はじめまして") }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentRoot) is PrologueFragment)
        assertNotNull(APIRouter.accessToken)
        assertEquals(APIRouter.accessToken, loadModel(Account::class.java).token)
        talk()

        // AGREEMENT: the terms page opens from its button and the talk button closes it.
        waitUntil("the agreement") { message().contains("利用規約") }
        waitUntil("the agreement button") { root.findViewById<View>(R.id.openAgreementButton)!!.isShown }
        root.findViewById<View>(R.id.openAgreementButton)!!.performClick()
        // While the terms page shows, the talk button turns into a CLOSE button. It goes back to
        // DEFAULT once the page is closed.
        waitUntil("the agreement page") { talkButton().type == TalkButton.TalkButtonType.CLOSE && talkButton().isEnabled }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.agreementWebview)!!.visibility)
        talkButton().performClick()
        waitUntil("the agreement page closed") { talkButton().type == TalkButton.TalkButtonType.DEFAULT && talkButton().isEnabled }
        talk()
        root.answer("同意する")

        // GEO_PERMISSION: the comment asks for the location; granting it takes the first choice.
        val activityShadow = shadowOf(activity)
        // Robolectric shows no permission dialog, so the test reads the recorded request and
        // answers it itself by calling onRequestPermissionsResult with PERMISSION_GRANTED.
        waitUntil("the location request") { activityShadow.lastRequestedPermission != null }
        val request = activityShadow.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil("the granted branch") { message().startsWith("ありがとう") }
        talk()

        // SELECT_HOLIDAYS: a failed PATCH reopens the picker; the days picked are PATCHed to the profile
        // before the script goes on.
        waitUntil("the holiday picker") { root.findAll<SelectView>().isNotEmpty() }
        // Kept so that later waits can tell a newly opened picker from this one by identity, since
        // each reopening adds a new SelectView.
        val failed = root.findAll<SelectView>().first()
        // Saves a base URL the test expects to fail, then runs APIRouter.setup again, as
        // StartupHost does after each save, so that requests use it.
        DebugMemory().apply { apiBaseUrl = "http://localhost:1/" }.save()
        APIRouter.setup(activity)
        failed.findAll<AnswerButton>().first { it.type == AnswerButton.AnswerType.OK }.performClick()
        waitUntil("the picker again") { root.findAll<SelectView>().any { it !== failed } }
        // The failed PATCH also leaves a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Points APIRouter back at the test server before the next attempt.
        DebugMemory().apply { apiBaseUrl = host.server.baseUrl }.save()
        APIRouter.setup(activity)
        // A PATCH the server refuses (an unknown token) reopens it too.
        val token = APIRouter.accessToken
        // A token the server does not know makes it refuse the PATCH. The real token is put back
        // before the final pick so that this PATCH succeeds.
        APIRouter.accessToken = "unknown"
        val refused = root.findAll<SelectView>().first { it !== failed }
        refused.findAll<AnswerButton>().first { it.type == AnswerButton.AnswerType.OK }.performClick()
        waitUntil("the picker once more") { root.findAll<SelectView>().any { it !== failed && it !== refused } }
        APIRouter.accessToken = token
        val picker = root.findAll<SelectView>().first { it !== failed && it !== refused }
        // The answer buttons act as toggles, and OK sends the days that are picked, here two of
        // them.
        picker.findAll<AnswerButton>().first { it.text.toString() == "土曜日" }.performClick()
        picker.findAll<AnswerButton>().first { it.text.toString() == "日曜日" }.performClick()
        picker.findAll<AnswerButton>().first { it.type == AnswerButton.AnswerType.OK }.performClick()
        waitUntil("the name question") { message().startsWith("なんて呼べばいい") }

        // NAME_INPUT: a name of 9 characters is refused, one of 1 to 8 is sent.
        talk()
        waitUntil("the name field") { root.findAll<EditText>().any { it.isShown } }
        // This name is 9 characters long, one over the limit of 8, so the toast appears and the
        // script stays on the name question.
        root.findAll<EditText>().first { it.isShown }.setText("ながいなまえですよ")
        root.answer("決定")
        assertEquals("呼名は1文字以上8文字以内で入力してください", ShadowToast.getTextOfLatestToast())
        // The refusal does not move the script on, so the field has to be reopened with the talk
        // button.
        assertTrue(message().startsWith("なんて呼べばいい"))
        talk()
        waitUntil("the name field again") { root.findAll<EditText>().any { it.isShown } }
        // A name of 3 characters, which is within 1 to 8, so the script moves on to CHANGE_ROOM.
        root.findAll<EditText>().first { it.isShown }.setText("ゆうき")
        root.answer("決定")

        // CHANGE_ROOM: the scenario goes on at the HOME tab, in a new task.
        // (The started activities also hold the location permission's request, which is passed over.)
        var next: Intent? = null
        // Each pass takes one recorded intent and keeps it only if it targets TabPageActivity. Any
        // other intent, such as the permission request, is consumed and dropped, and a null keeps
        // the wait going.
        waitUntil("the main tabs") { next = started?.takeIf { it.component?.className == TabPageActivity::class.java.name }; next != null }
        // The tabs are started with FLAG_ACTIVITY_CLEAR_TASK, so the launcher does not stay behind
        // them.
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The startup scenario stays in ScenarioStore, already on the room comment, and
        // PrologueStatus is still running. This is how the HOME tab knows to continue it.
        assertTrue(ScenarioStore.scenarios[RobotCode.startup]!!.currentComment!!.displayText.contains("お部屋"))
        assertTrue(PrologueStatus.isRunning)

        // The HOME tab goes on with that scenario; its END_PROLOGUE unlocks the tabs.
        val tabs = Robolectric.buildActivity(TabPageActivity::class.java, next).setup().get().window.decorView
        // Uses findAll because several pages may each hold a talk button; it picks the first one
        // that is both shown and enabled.
        val homeTalk = { tabs.findAll<TalkButton>().firstOrNull { it.isShown && it.isEnabled } }
        waitUntil("the scenario at home") { tabs.findAll<MessageView>().any { it.text.startsWith("よろしくね") } && homeTalk() != null }
        homeTalk()!!.performClick()
        waitUntil("the end of the prologue") { !PrologueStatus.isRunning }
        // The TabLayout's first child is its tab strip, and the strip's children are the four tab
        // views whose enabled state shows the lock.
        val strip = tabs.findViewById<TabLayout>(R.id.tabs)!!.getChildAt(0) as ViewGroup
        assertTrue((0 until 4).all { strip.getChildAt(it).isEnabled })
    }

    @Test
    fun maintenanceLocksThePrologueAndAStartAfterItsEndRunsThePrologue() {
        // Set before the launcher starts, so the server reports maintenance from the first
        // request.
        host.server.maintenanceMessage = "ただいまメンテナンス中です"
        val locked = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val talkButton = locked.findViewById<TalkButton>(R.id.talkButton)!!
        waitUntil("the lock") { locked.findViewById<MessageView>(R.id.messageView)!!.text.contains("メンテナンス中です") }
        // In maintenance the talk button is of the MAINTENANCE type and disabled, so the script
        // cannot go on.
        assertEquals(TalkButton.TalkButtonType.MAINTENANCE, talkButton.type)
        assertFalse(talkButton.isEnabled)

        // The maintenance over, the next start learns it from the first scenario and closes the lock
        // the stored state showed; the start after that runs the prologue from its first comment.
        host.server.maintenanceMessage = null
        // This second start only clears the stored lock. It finishes itself, and it finishes the
        // locked activity too.
        val closing = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        waitUntil("the lock closed") { closing.isFinishing }
        assertTrue(locked.isFinishing)
        val root = Robolectric.buildActivity(StartupActivity::class.java).setup().get().window.decorView
        val message = { root.findViewById<MessageView>(R.id.messageView)!!.text.toString() }
        waitUntil("the first comment") { message().startsWith("はじめまして") }
        val talk = root.findViewById<TalkButton>(R.id.talkButton)!!
        waitUntil("the talk button") { talk.isShown && talk.isEnabled }
        talk.performClick()
        waitUntil("the next comment") { message().contains("利用規約") }
    }

    @Test
    fun aLaterStartOpensTheMainTabsWithTheSavedAccount() {
        // A saved token and a finished prologue stand for an earlier run.
        Account().apply { token = "saved-token" }.save()
        PrologueStatus.finish()

        val controller = Robolectric.buildActivity(StartupActivity::class.java).setup()

        // There is no wait here, because the launcher starts the tabs and finishes within setup().
        // It loads the saved token into APIRouter and never adds the prologue fragment.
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
        // The debug area with the skip button is shown because StartupHost sets the environment to
        // SANDBOX.
        assertTrue(prologue.binding.debugArea.visibility != View.GONE)
        prologue.binding.skipButton.performClick()

        // peekNextStartedActivity leaves the intent in the queue, so started can read the same
        // intent below.
        waitUntil("the main tabs") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(TabPageActivity::class.java.name, started!!.component!!.className)
        assertFalse(PrologueStatus.isRunning)
    }

    /** Back as the device's key gives it; Android then destroys the finished activity. */
    private fun leave(controller: ActivityController<out Activity>) {
        // Activity handles back on the key's up event, and only after it has seen the down event,
        // so both are sent. Robolectric then needs the lifecycle run by hand, and idling five
        // seconds lets any posted work run.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { controller.get().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @Test
    fun leavingWhileTheRobotTypesStopsTheTypingAndAStartAgainShowsTheComment() {
        // The prologue's first comment typing.
        val launcher = Robolectric.buildActivity(StartupActivity::class.java).setup()
        val typed = { launcher.get().findViewById<MessageView>(R.id.messageView)!! }
        // The message is typing when it is animating and has some text but not yet all of it.
        waitUntil("the first comment typing") { typed().isAnimating() && typed().text.isNotEmpty() }
        leave(launcher)
        val again = Robolectric.buildActivity(StartupActivity::class.java).setup()
        waitUntil("the first comment again") { again.get().findViewById<MessageView>(R.id.messageView)!!.text.startsWith("はじめまして") }

        // The prologue skipped, the HOME tab's reply typing.
        (again.get().supportFragmentManager.findFragmentById(R.id.fragmentRoot) as PrologueFragment).binding.skipButton.performClick()
        waitUntil("the main tabs") { shadowOf(again.get()).peekNextStartedActivity() != null }
        // The launcher is destroyed only after its intent is taken. The tabs are built from that
        // intent, as Android would do.
        val tabs = Robolectric.buildActivity(TabPageActivity::class.java, shadowOf(again.get()).nextStartedActivity).setup()
        again.pause().stop().destroy()
        val root = tabs.get().window.decorView
        val home = { root.findAll<MessageView>().first { it.isShown } }
        waitUntil("the home comment") { home().text.startsWith("おかえり") && !home().isAnimating() }
        waitUntil("the talk button") { root.findAll<TalkButton>().any { it.isShown && it.isEnabled } }
        root.findAll<TalkButton>().first { it.isShown && it.isEnabled }.performClick()
        root.answer("ぼくのこと、好き？")
        // The reply is typing when the message is animating and no longer starts with the home
        // greeting.
        waitUntil("the reply typing") { home().isAnimating() && !home().text.startsWith("おかえり") }
        // HomePagerFragment sits in a child fragment manager of a top-level fragment. single()
        // fails if there is none or more than one.
        val pager = tabs.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomePagerFragment>().single()
        leave(tabs)
        // After leaving, neither the activity nor the pager fragment may stay registered on
        // EventBus.
        assertFalse(EventBus.getDefault().isRegistered(tabs.get()))
        assertFalse(EventBus.getDefault().isRegistered(pager))
        val launcherAgain = Robolectric.buildActivity(StartupActivity::class.java).setup()
        // The saved state sends the launcher straight to the tabs, so its first recorded intent is
        // used to build them.
        val tabsAgain = Robolectric.buildActivity(TabPageActivity::class.java, shadowOf(launcherAgain.get()).nextStartedActivity).setup().get()
        // The robot's next scenario, typed to its end.
        waitUntil("the home comment again") {
            // The wait ends only when the next scenario's comment shows in full and a talk button
            // is enabled.
            tabsAgain.window.decorView.findAll<MessageView>().any { it.isShown && it.text.toString() == "ほかにもいろいろできるよ。" }
                && tabsAgain.window.decorView.findAll<TalkButton>().any { it.isShown && it.isEnabled }
        }
    }
}
