package systems.ixnovio.robotsns.view.lifelog

interface LifeLogCalendarViewListener {

    /**
     * A month with logs was tapped on the calendar; month is 1-based.
     */
    fun onMonthSelected(year: Int, month: Int)
}
