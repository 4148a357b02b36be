/*
 * Receives the button click from the schedule view's layout binding.
 */
package systems.ixnovio.robotsns.view.home.schedule

interface ScheduleHandler {
    fun onButtonClicked()
}
