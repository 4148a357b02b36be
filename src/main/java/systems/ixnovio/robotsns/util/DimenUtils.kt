package systems.ixnovio.robotsns.util

import java.util.Calendar
import java.util.Date
import java.util.Random

/**
 * Time spans in milliseconds. The callers name the same conversion in several ways; each extra
 * name answers with the one conversion it stands for.
 */
object DimenUtils {
    fun secondsToMillis(seconds: Int): Long = seconds * 1000L
    fun scale(seconds: Int) = secondsToMillis(seconds)
    fun scaled(seconds: Int) = secondsToMillis(seconds)
    fun scaledDelay(seconds: Int) = secondsToMillis(seconds)
    fun scaledDuration(seconds: Int) = secondsToMillis(seconds)
    fun getDelay(seconds: Int) = secondsToMillis(seconds)
    fun delayFor(seconds: Int) = secondsToMillis(seconds)
    fun dp(seconds: Int) = secondsToMillis(seconds)
    fun dpToPx(seconds: Int) = secondsToMillis(seconds)
    fun toPx(seconds: Int) = secondsToMillis(seconds)

    fun minutesToMillis(minutes: Int): Long = secondsToMillis(minutes * 60)
    fun minutes(minutes: Int) = minutesToMillis(minutes)

    fun daysToMillis(days: Int): Long = minutesToMillis(days * 24 * 60)
    fun dayToMillis(days: Int) = daysToMillis(days)

    /** Milliseconds from date until now; negative for a date in the future. */
    fun elapsedSince(date: Date): Long = Date().time - date.time
    fun elapsedMillis(date: Date) = elapsedSince(date)
    fun timeSince(date: Date) = elapsedSince(date)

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

fun secondsToMillis(seconds: Int) = DimenUtils.secondsToMillis(seconds)

fun elapsedSince(date: Date) = DimenUtils.elapsedSince(date)

/** How long an expired subscription still counts, in days. */
fun expiredGracePeriod(days: Int) = DimenUtils.daysToMillis(days)

/** How long to wait between purchase checks, in days. */
fun recheckInterval(days: Int) = DimenUtils.daysToMillis(days)
