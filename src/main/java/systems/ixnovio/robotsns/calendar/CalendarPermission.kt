package systems.ixnovio.robotsns.calendar

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract.Instances
import android.support.v4.content.ContextCompat
import systems.ixnovio.robotsns.model.Schedule
import systems.ixnovio.robotsns.util.TimeUtils
import java.util.Date

/**
 * The device calendar, read through CalendarContract once the user has granted READ_CALENDAR.
 */
object CalendarPermission {
    private const val DAYS = 7

    fun hasPermission(context: Context) =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /** Events of all calendars from now for a week, earliest first; none without permission. */
    fun getSchedules(context: Context): List<Schedule> {
        if (!hasPermission(context)) return listOf()
        val now = System.currentTimeMillis()
        val uri = Instances.CONTENT_URI.buildUpon().also {
            ContentUris.appendId(it, now)
            ContentUris.appendId(it, now + TimeUtils.daysToMillis(DAYS))
        }.build()
        val projection = arrayOf(Instances.TITLE, Instances.BEGIN, Instances.END, Instances.ALL_DAY, Instances.EVENT_LOCATION,
                Instances.DESCRIPTION)
        val cursor = context.contentResolver.query(uri, projection, null, null, "${Instances.BEGIN} ASC") ?: return listOf()
        return cursor.use {
            generateSequence { if (it.moveToNext()) it else null }.map { row ->
                Schedule(row.getString(0) ?: "", Date(row.getLong(1)), Date(row.getLong(2)), row.getInt(3) == 1,
                        row.getString(4), row.getString(5))
            }.toList()
        }
    }
}
