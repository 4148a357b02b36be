/*
 * Starts the intent's activity as the root of a fresh task and clears the old stack; the
 * assignment replaces any flags already on the intent.
 */
package systems.ixnovio.robotsns.util

import android.app.Activity
import android.content.Intent

fun Activity.startActivityWithEmptyStack(intent: Intent) {
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
}
