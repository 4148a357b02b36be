/*
 * Opens other screens through implicit intents: this app's details page in system settings, the
 * store page given by the store_url string resource, and the calendar's time view.
 */
package systems.ixnovio.robotsns.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.Settings
import systems.ixnovio.robotsns.R

fun openApplicationSettings(context: Context) {
    // The package scheme with this app's name opens the details page for this app rather than for
    // another one.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    context.startActivity(intent)
}

fun openGooglePlay(context: Context) {
    val uri = Uri.parse(context.getString(R.string.store_url))
    val intent = Intent(Intent.ACTION_VIEW, uri)
    context.startActivity(intent)
}

fun openCalendarApp(context: Context) {
    val builder = CalendarContract.CONTENT_URI.buildUpon()
    builder.appendPath("time")
    val intent = Intent(Intent.ACTION_VIEW, builder.build())
    context.startActivity(intent)
}
