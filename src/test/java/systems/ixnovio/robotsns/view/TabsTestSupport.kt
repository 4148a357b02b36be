package systems.ixnovio.robotsns.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.network.debugService
import systems.ixnovio.robotsns.network.scenarioService
import systems.ixnovio.robotsns.status.PrologueStatus

/**
 * Test steps shared by the tab and factory tests: an account on the stand-in server past the
 * prologue, and letting the main thread run the app's network answers.
 */
object TabsTestSupport {

    /** A new account on the stand-in server, its token the one the app's requests carry. */
    fun startAccount(): Account {
        APIRouter.accessToken = null
        return APIRouter.accountService.userId().execute().body()!!.also { APIRouter.accessToken = it.token }
    }

    /**
     * The robots' sound files get a length, as on a device (Robolectric's media player plays none
     * otherwise): a minute, as its looping player doubles its pending events at each loop and would
     * flood the main looper within a long wait.
     */
    fun giveSoundsALength() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }

    /** A new account on the stand-in server, saved as the app's own, with the prologue done; sounds have a length. */
    fun signIn(synchroRate: Int = 0): Account {
        giveSoundsALength()
        val account = startAccount()
        APIRouter.debugService.skipFirstScenario().execute()
        PrologueStatus.finish()
        if (synchroRate > 0) {
            // Each answer without a known choice raises the server's synchro rate by one.
            val answers = List(synchroRate) { hashMapOf<String, Any>() }
            account.synchroRate = APIRouter.scenarioService
                    .postAnswers(hashMapOf("answers" to answers)).execute().body()!!.synchroRate
        }
        account.save()
        return account
    }

    /** Runs the main looper until the app's requests have answered and nothing is posted. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        for (i in 0 until 200) {
            Thread.sleep(20)
            if (looper.isIdle) quiet++ else quiet = 0
            looper.idle()
            if (quiet >= 10) return
        }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    inline fun <reified T : View> find(view: View, crossinline predicate: (T) -> Boolean = { true }): T? =
        views(view).firstOrNull { it is T && predicate(it) } as T?

    fun views(view: View): Sequence<View> = sequenceOf(view) +
        (if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence())
}
