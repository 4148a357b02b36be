package systems.ixnovio.robotsns.util

import java.util.Calendar
import java.util.Date
import java.util.Random

/**
 * Time spans in milliseconds.
 */
object TimeUtils {
    fun secondsToMillis(seconds: Int): Long = seconds * 1000L

    fun minutesToMillis(minutes: Int): Long = secondsToMillis(minutes * 60)

    fun daysToMillis(days: Int): Long = minutesToMillis(days * 24 * 60)

    /** Milliseconds from date until now; negative for a date in the future. */
    fun elapsedSince(date: Date): Long = Date().time - date.time

    /** A random span from 0 up to (not including) the given seconds. */
    fun randomMillis(seconds: Int): Long = Random().nextInt(seconds * 1000).toLong()

    /** Local midnight at the start of the date's day. */
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}

fun elapsedSince(date: Date) = TimeUtils.elapsedSince(date)

/** How long an expired subscription still counts, in days. */
fun expiredGracePeriod(days: Int) = TimeUtils.daysToMillis(days)

/** How long to wait between purchase checks, in days. */
fun recheckInterval(days: Int) = TimeUtils.daysToMillis(days)
