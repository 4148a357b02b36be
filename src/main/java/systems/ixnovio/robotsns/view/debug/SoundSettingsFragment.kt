/*
 * Shows two switches read from the stored Setting, one for BGM and one for the robot's voice. Each
 * change reloads the Setting, sets its own flag and saves it. Only the BGM switch also posts
 * ChangeBgmSettingEvent.
 */
package systems.ixnovio.robotsns.view.debug

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ConfigSoundFragmentBinding
import systems.ixnovio.robotsns.event.ChangeBgmSettingEvent
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel

/**
 * サウンド設定画面。BGM とロボットの声の ON/OFF を Setting に保存します。
 */
class SoundSettingsFragment : Fragment() {

    private var title: String? = null

    fun setBarTitle(barTitle: String) {
        title = barTitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ConfigSoundFragmentBinding>(inflater, R.layout.config_sound_fragment, container, false)
        binding.toolbar.title = title
        val setting = loadModel(Setting::class.java)
        // The switches are set before their listeners are attached, so showing the stored values
        // triggers no save or event.
        binding.bgmSwitch.isChecked = setting.soundEnabled
        binding.robotSoundSwitch.isChecked = setting.voiceEnabled
        binding.bgmSwitch.setOnCheckedChangeListener { _, isChecked ->
            val current = loadModel(Setting::class.java)
            current.soundEnabled = isChecked
            current.save()
            // The home pager starts or pauses its BGM on this event.
            EventBus.getDefault().post(ChangeBgmSettingEvent())
        }
        // The voice switch posts no event; only the saved flag changes.
        binding.robotSoundSwitch.setOnCheckedChangeListener { _, isChecked ->
            val current = loadModel(Setting::class.java)
            current.voiceEnabled = isChecked
            current.save()
        }
        return binding.root
    }
}
