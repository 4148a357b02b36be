package systems.ixnovio.robotsns.status

import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import systems.ixnovio.robotsns.event.PrologueFinishedEvent

/**
 * Whether the first-run prologue is still running. While it runs the tabs, paging, robot actions
 * and the feature menu stay locked. The end of the prologue is stored, so a later start begins
 * unlocked.
 */
object PrologueStatus {
    // The key under which installed apps already keep the state.
    private const val PROLOGUE_FINISHED = "NetworkStatus.prologueFinished"

    val isRunning: Boolean
        get() = !Hawk.get(PROLOGUE_FINISHED, false)

    /** The prologue's END_PROLOGUE command, and its debug skip: unlocks the app. */
    fun finish() {
        Hawk.put(PROLOGUE_FINISHED, true)
        EventBus.getDefault().post(PrologueFinishedEvent())
    }
}
