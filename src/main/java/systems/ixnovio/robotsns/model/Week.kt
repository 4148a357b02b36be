package systems.ixnovio.robotsns.model

/**
 * The days of the week; the profile's holidays are indices into daysFull.
 */
object Week {
    val daysFull = listOf("月曜日", "火曜日", "水曜日", "木曜日", "金曜日", "土曜日", "日曜日")

    fun daysText(days: List<Int>): String? =
            days.mapNotNull { daysFull.getOrNull(it) }.takeIf { it.isNotEmpty() }?.joinToString("、")
}
