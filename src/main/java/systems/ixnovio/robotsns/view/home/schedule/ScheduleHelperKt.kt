/*
 * Drives the calendar feature on HomeFragment: it checks the calendar permission, asks for it, and
 * puts either a schedule view or a permission prompt into the fragment's featureArea.
 * tryLoadSchedule picks the path. When permission is missing, the prompt sets a scenario from the
 * calendar description, and its button leads to requestSchedulePermission.
 * handleSchedulePermission takes a permission result and sets the connected or cancel reply,
 * loading the schedule scenario only on a grant.
 */
package systems.ixnovio.robotsns.view.home.schedule

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.FrameLayout
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.calendar.CalendarPermission
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.Schedule
import systems.ixnovio.robotsns.model.TextCommand
import systems.ixnovio.robotsns.robot.RobotCode
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.content.contentInsetParams

/**
 * Returns true when it started a permission prompt or a scenario load, and false when it only
 * showed schedules directly.
 */
fun HomeFragment.tryLoadSchedule(needScenario: Boolean = true): Boolean {

    when {
        // Ask for the calendar permission if it is not granted yet
        !CalendarPermission.hasPermission(context) -> {
            this.showSchedulePermissionView()
        }
        needScenario -> {
            scenarioController.loadScheduleScenario()
        }
        else -> {
            // Show schedules unless the current comment forbids the calendar
            if (scenarioController.scenario?.currentComment?.hasCommand(TextCommand.NO_CALENDAR) == false) {
                this.showScheduleView(CalendarPermission.getSchedules(context))
            }
            return false
        }
    }

    return true
}

internal fun HomeFragment.showScheduleView(schedules: List<Schedule>) {
    // INTELLIGENCE robots get a view that takes content insets; all others get a plain list.
    val scheduleView = if (robotCode == RobotCode.INTELLIGENCE) {
        IntelligenceScheduleView(context, schedules, contentInsetParams())
    } else {
        ScheduleListView(context, schedules)
    }

    // Adds to featureArea without removing earlier children.
    view!!.findViewById<FrameLayout>(R.id.featureArea).addView(scheduleView)
}

private fun HomeFragment.showSchedulePermissionView() {
    this.scenarioController.scenario = Scenario(robotConfig.calendar.desc.comment)

    val calendarView = SchedulePermissionView(context)
    calendarView.connectButton.setOnClickListener {
        requestSchedulePermission()
    }

    view!!.findViewById<FrameLayout>(R.id.featureArea).addView(calendarView)
}

// Opens the app settings when a rationale should be shown, otherwise asks for the permission
private fun HomeFragment.requestSchedulePermission() {
    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {
        val uri = Uri.fromParts("package", context.packageName, null)
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        startActivity(intent)
    } else {
        requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR), REQUEST_CODE_CALENDAR)
    }
}

internal fun HomeFragment.handleSchedulePermission(result: Int) {

    // Only a grant loads the schedule scenario. A denial just replaces the scenario with the cancel comment.
    if (result == PackageManager.PERMISSION_GRANTED) {
        this.scenarioController.loadScheduleScenario()
    }

    // A grant picks the connected reply; any other result code picks the cancel reply.
    val reply = if (result == PackageManager.PERMISSION_GRANTED) {
        robotConfig.calendar.connected
    } else {
        robotConfig.calendar.cancel
    }

    this.scenarioController.scenario = Scenario(reply.comment)
}
