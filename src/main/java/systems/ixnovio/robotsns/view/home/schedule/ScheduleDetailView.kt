/*
 * A constraint layout that shows one schedule's date, title, time range and detail text, filled
 * once from its constructor arguments.
 */
package systems.ixnovio.robotsns.view.home.schedule

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ScheduleDetailViewBinding
import systems.ixnovio.robotsns.model.Schedule

internal class ScheduleDetailView(context: Context?, schedule: Schedule, date: String)
    : ConstraintLayout(context) {

    val TAG: String = "ScheduleDetailView"

    /**
     * Inflates the layout and attaches it to this view; as an initializer declared before init, it
     * runs first, so the bound fields exist there.
     */
    private val binding = DataBindingUtil.inflate<ScheduleDetailViewBinding>(
        LayoutInflater.from(context), R.layout.schedule_detail_view, this, true
    )

    init {
        binding.run {
            this.date.text = date
            this.title.text = schedule.title
            this.time.text = schedule.timeRange(schedule.startAt)
            this.detail.text = schedule.detailText
        }
    }
}
