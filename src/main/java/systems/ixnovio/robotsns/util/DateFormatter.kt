/*
 * Formats dates in two ways. It gives a formatter for yyyy-MM-dd HH:mm:ss, and it gives a Japanese
 * label for any day from two days before today through two days after, based on day boundaries
 * from TimeUtils.
 */
package systems.ixnovio.robotsns.util

import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {
    /**
     * Each read builds a new SimpleDateFormat, so callers never share one instance.
     */
    val default: SimpleDateFormat
        get() {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        }

    fun relative(date: Date): String? {
        val current = date.time
        val today = TimeUtils.startOfDay(Date()).time
        val dayBeforeYesterday = today - TimeUtils.daysToMillis(2)
        val yesterday = today - TimeUtils.daysToMillis(1)
        val tomorrow = today + TimeUtils.daysToMillis(1)
        val dayAfterTomorrow = today + TimeUtils.daysToMillis(2)
        val nextDayAfterTomorrow = today + TimeUtils.daysToMillis(3)
        // Every range starts at a day boundary and excludes its end. For example, 23:59 yesterday
        // falls in yesterday until today. A time before the day before yesterday, or on the third
        // day ahead or later, gives null.
        return when (current) {
            in dayBeforeYesterday until yesterday -> "一昨日"
            in yesterday until today -> "昨日"
            in today until tomorrow -> "今日"
            in tomorrow until dayAfterTomorrow -> "明日"
            in dayAfterTomorrow until nextDayAfterTomorrow -> "明後日"
            else -> null
        }
    }

}
