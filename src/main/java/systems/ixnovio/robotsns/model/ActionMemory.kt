package systems.ixnovio.robotsns.model

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * When the app last did things it repeats now and then, kept with Hawk.
 */
class ActionMemory : PreferencesModel() {
    /** The last check of the purchases with the store; setting it records this app version too. */
    var lastPurchaseCheckedDate: Date? = null
        set(value) {
            field = value
            lastPurchaseCheckedVersion = APP_VERSION
        }

    private var lastPurchaseCheckedVersion: Int = 0

    val isPurchaseCheckedInCurrentVersion: Boolean
        get() = lastPurchaseCheckedVersion == APP_VERSION

    /** True when an hour has passed since the last purchase check, or none was made. */
    val enoughIntervalFromLastPurchaseCheck: Boolean
        get() = lastPurchaseCheckedDate?.let { System.currentTimeMillis() - it.time >= TimeUnit.HOURS.toMillis(1) } ?: true
}
