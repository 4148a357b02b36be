package systems.ixnovio.robotsns.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A calendar entry of the device; the ones of the next day are sent with a schedule scenario.
 */
class Schedule(
        val title: String = "",
        val startAt: Date = Date(),
        val endAt: Date = startAt,
        val allDay: Boolean = false,
        val location: String? = null,
        val description: String? = null
) {
    val detailText: String
        get() = listOfNotNull(location, description).filter { it.isNotBlank() }.joinToString("\n")

    /**
     * The time from the given start to the end, e.g. "09:00 - 10:30".
     */
    fun timeRange(from: Date): String {
        if (allDay) return "終日"
        val format = SimpleDateFormat("HH:mm", Locale.JAPAN)
        return "${format.format(from)} - ${format.format(endAt)}"
    }

    companion object {
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        /**
         * Entries not yet over that begin within a day of the date.
         */
        fun predicateInADay(date: Date): (Schedule) -> Boolean = {
            it.endAt.time >= date.time && it.startAt.time < date.time + DAY_MILLIS
        }
    }
}
