package systems.ixnovio.robotsns.util

import android.util.Log

/**
 * Log tags taken from the sender's class, so each class logs under its own name.
 */
object Logger {
    fun tag(sender: Any): String = sender.javaClass.simpleName.ifEmpty { sender.javaClass.name }

    fun log(sender: Any, message: String) {
        Log.d(tag(sender), message)
    }
}
