package systems.ixnovio.robotsns.status

import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import systems.ixnovio.robotsns.event.PrologueFinishedEvent

/**
 * Whether the first-run prologue is still running. While it runs the tabs, paging, robot actions
 * and the feature menu stay locked; every caller's predicate (isConnected, isOnline, isOffline)
 * asks this one question. The end of the prologue (checkNetwork) and its debug skip (reset) are
 * stored, so a later start begins unlocked.
 */
object NetworkStatus {
    private const val PROLOGUE_FINISHED = "NetworkStatus.prologueFinished"

    val isConnected: Boolean
        @JvmName("prologueRunning") get() = !Hawk.get(PROLOGUE_FINISHED, false)

    fun isConnected() = isConnected

    fun isOnline() = isConnected

    fun isOffline() = isConnected

    /** The prologue's END_PROLOGUE command: unlocks the app. */
    fun checkNetwork() {
        Hawk.put(PROLOGUE_FINISHED, true)
        EventBus.getDefault().post(PrologueFinishedEvent())
    }

    /** The debug skip of the first scenario. */
    fun reset() = checkNetwork()
}
