/*
 * A constraint layout holding the calendar permission prompt. It inflates its layout into itself
 * and exposes only the connect button, whose click handler the caller sets.
 */
package systems.ixnovio.robotsns.view.home.schedule

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.widget.Button
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.SchedulePermissionViewBinding

internal class SchedulePermissionView(context: Context?) : ConstraintLayout(context) {

    private val TAG: String = "SchedulePermissionView"

    private val binding = DataBindingUtil.inflate<SchedulePermissionViewBinding>(
        LayoutInflater.from(context), R.layout.schedule_permission_view, this, true
    )

    /**
     * Read through the binding on each access.
     */
    val connectButton: Button get() = binding.connectButton
}
