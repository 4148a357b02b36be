/*
 * Shows up to five day cells above a ViewPager of day pages, both filled when weathers is set. A
 * tap on a cell turns the pager to that day. A tap on the view outside any child that handles
 * clicks calls featureCallback. The padding leaves insets.first above and insets.second below.
 */
package systems.ixnovio.robotsns.view.home.weather

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.view.PagerAdapter
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.WeatherDayViewBinding
import systems.ixnovio.robotsns.databinding.WeatherViewBinding
import systems.ixnovio.robotsns.model.Weather

/**
 * The forecast: a row of five days and a page per day with the rain chance of each quarter. A tap
 * on a day opens its page; a tap elsewhere hands back to the caller.
 */
class WeatherView(context: Context?, attrs: AttributeSet?, private val featureCallback: () -> Unit, insets: Pair<Int, Int>) :
    FrameLayout(context, attrs) {
    private val binding: WeatherViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.weather_view, this, true)
    /**
     * Read from the binding on each access, always giving the five cells in order.
     */
    private val cells get() = listOf(binding.cell1, binding.cell2, binding.cell3, binding.cell4, binding.cell5)

    var weathers: List<Weather> = emptyList()
        set(value) {
            field = value
            // With three days, cells 4 and 5 turn invisible but keep their place. Past five days,
            // the extra days get pages but no cell.
            cells.forEachIndexed { i, cell ->
                cell.root.visibility = if (i < value.size) View.VISIBLE else View.INVISIBLE
                value.getOrNull(i)?.let { WeatherCellHolder(cell, it) }
                cell.root.setOnClickListener { binding.pager.currentItem = i }
            }
            // A new adapter on each set rebuilds every page from the new list.
            binding.pager.adapter = daysAdapter()
        }

    init {
        setPadding(0, insets.first, 0, insets.second)
        setOnClickListener { featureCallback() }
    }

    /** After 22:00 the forecast opens on tomorrow. */
    fun showNightLayout() {
        // Has an effect only once weathers has set an adapter with at least one day. With a single
        // day, ViewPager clamps this to page 0.
        binding.pager.currentItem = 1
    }

    private fun daysAdapter() = object : PagerAdapter() {
        override fun getCount() = weathers.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val day = DataBindingUtil.inflate<WeatherDayViewBinding>(LayoutInflater.from(context), R.layout.weather_day_view, container, false)
            val weather = weathers[position]
            day.date.text = DateFormat.format("MM/dd(E)", weather.parsedDate)
            day.location.text = weather.location
            day.summary.text = weather.summary
            // A missing temperature shows "-"; otherwise the value is shown followed by ℃.
            day.maxTemperature.text = weather.maxTemperature?.let { "$it℃" } ?: "-"
            day.minTemperature.text = weather.minTemperature?.let { "$it℃" } ?: "-"
            day.wind.text = weather.wind
            day.wave.text = weather.wave
            day.icon.setImageResource(weather.imageResource)
            // Slots past the end of rainfallProbabilityTexts show "-".
            listOf(day.rainfallProbability1, day.rainfallProbability2, day.rainfallProbability3, day.rainfallProbability4)
                .forEachIndexed { i, text -> text.text = weather.rainfallProbabilityTexts.getOrNull(i) ?: "-" }
            // Quarters of six hours each: i from 0 to 3 gives 0-6, 6-12, 12-18 and 18-24.
            listOf(day.timeRange1, day.timeRange2, day.timeRange3, day.timeRange4)
                .forEachIndexed { i, text -> text.text = "${i * 6}-${i * 6 + 6}時" }
            // As in the schedule pages, an end page hides its outer arrow but keeps its space.
            day.leftArrow.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
            day.rightArrow.visibility = if (position < weathers.size - 1) View.VISIBLE else View.INVISIBLE
            day.leftArrow.setOnClickListener { binding.pager.currentItem = position - 1 }
            day.rightArrow.setOnClickListener { binding.pager.currentItem = position + 1 }
            container.addView(day.root)
            return day.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

        override fun isViewFromObject(view: View, item: Any) = view === item
    }
}
