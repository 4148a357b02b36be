/*
 * Shows one switch for the morning push. Each change writes the flag to the stored Setting and
 * sends it as a GrowthPush tag. The bar title comes from setBarTitle.
 */
package systems.ixnovio.robotsns.view.debug

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.GrowthPushManager
import systems.ixnovio.robotsns.databinding.ConfigPushFragmentBinding
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel

/**
 * プッシュ通知設定画面。朝のプッシュ通知の ON/OFF を保存し、GrowthPush のタグに反映します。
 */
class NotificationFragment : Fragment() {

    private var title: String? = null

    /**
     * The title lives only in this field, so it must be set before the view is created.
     */
    fun setBarTitle(barTitle: String) {
        title = barTitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ConfigPushFragmentBinding>(inflater, R.layout.config_push_fragment, container, false)
        binding.toolbar.title = title
        binding.morningPushSwitch.isChecked = loadModel(Setting::class.java).morningPushEnabled
        binding.setListener(this)
        return binding.root
    }

    fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The model is reloaded on each change, so any other Setting fields saved since the screen
        // opened are kept.
        val setting = loadModel(Setting::class.java)
        setting.morningPushEnabled = isChecked
        setting.save()
        // The tag value is the text "true" or "false".
        GrowthPushManager.setTag("morning_push", "$isChecked")
    }
}
