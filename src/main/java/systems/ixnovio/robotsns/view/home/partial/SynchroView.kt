/*
 * A layout that shows the rate as text, starting from the synchroRate of the loaded Account.
 */
package systems.ixnovio.robotsns.view.home.partial

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.SynchroViewBinding
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.loadModel

/**
 * Shows the synchro rate with the robot; it starts from the rate saved in the account.
 */
class SynchroView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: SynchroViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.synchro_view, this, true)

    /**
     * Every write updates the shown number; for example, setting 42 shows "42".
     */
    var rate: Int = 0
        set(value) {
            field = value
            binding.synchroRate.text = "$value"
        }

    /**
     * Runs after binding is inflated, since initializers run in declaration order. It goes through
     * the setter so that the text is filled.
     */
    init {
        rate = loadModel(Account::class.java).synchroRate
    }
}
