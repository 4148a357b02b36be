/*
 * Holds one day's forecast as a weather scenario carries it, and turns its raw fields into what a
 * view shows: a Date, rain texts and a drawable.
 */
package systems.ixnovio.robotsns.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import systems.ixnovio.robotsns.R

/**
 * One day's forecast of a weather scenario; kind is sunny, cloudy, rainy or snowy.
 */
class Weather(
        val date: String = "",
        val location: String = "",
        val kind: String = "",
        val summary: String = "",
        val maxTemperature: Int? = null,
        val minTemperature: Int? = null,
        val wind: String = "",
        val wave: String = "",
        val rainfallProbabilities: List<Int?> = emptyList()
) {
    /**
     * Falls back to the current time only when parse returns null; text that does not begin with a
     * yyyy-MM-dd date makes parse throw ParseException.
     */
    val parsedDate: Date
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date) ?: Date()

    /**
     * A null probability shows as "-", so [10, null] gives ["10%", "-"].
     */
    val rainfallProbabilityTexts: List<String>
        get() = rainfallProbabilities.map { if (it == null) "-" else "$it%" }

    /**
     * Any kind besides rainy, snowy or cloudy, empty included, shows the sunny image.
     */
    val imageResource: Int
        get() = when (kind) {
            "rainy" -> R.drawable.weather_rainy
            "snowy" -> R.drawable.weather_snowy
            "cloudy" -> R.drawable.weather_cloudy
            else -> R.drawable.weather_sunny
        }
}
