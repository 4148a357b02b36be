/*
 * Fills one weather cell's views once, at construction, from a single Weather: the formatted date,
 * the first rainfall probability text or "-" when there is none, and the icon.
 */
package systems.ixnovio.robotsns.view.home.weather

import android.text.format.DateFormat
import systems.ixnovio.robotsns.databinding.WeatherCellViewBinding
import systems.ixnovio.robotsns.model.Weather

class WeatherCellHolder(val binding: WeatherCellViewBinding, val weather: Weather) {
    val TAG = "WeatherCellHolder"

    init {
        binding.date.text = formattedDate()
        binding.rainfallProbability.text =
            weather.rainfallProbabilityTexts.firstOrNull() ?: "-"
        binding.icon.setImageResource(weather.imageResource)
    }

    /**
     * Month and day padded to two digits plus the weekday abbreviation, e.g. "03/05(Tue)" in an
     * English locale.
     */
    private fun formattedDate() =
        DateFormat.format("MM/dd(E)", weather.parsedDate).toString()
}
