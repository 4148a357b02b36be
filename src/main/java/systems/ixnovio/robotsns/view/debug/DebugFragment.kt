/*
 * Lists the debug screens under a switch, and a tapped row replaces root_frame with that screen
 * and adds it to the back stack. The switch shows or hides the list through onCheckedChanged,
 * which the layout's binding calls.
 */
package systems.ixnovio.robotsns.view.debug

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.DebugFragmentBinding

/**
 * デバッグ画面 (SANDBOX のみ)。スイッチでデバッグ項目の一覧を表示し、各項目の画面を開きます。
 */
class DebugFragment : Fragment() {

    private lateinit var binding: DebugFragmentBinding

    private val items = listOf("APIの向き先変更", "ロボット連携解除")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.debug_fragment, container, false)
        // The switch starts on, so the list is visible when the screen opens.
        binding.debugSwitch.isChecked = true
        binding.setListener(this)
        binding.list.adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, items)
        binding.list.setOnItemClickListener { _, _, position, _ ->
            val fragment = if (position == 0) DebugChangeNetworkFragment() else DebugDeleteRobotFragment()
            // fragmentManager is null once the fragment is detached, and the !! throws there.
            fragmentManager!!.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                    .replace(R.id.root_frame, fragment)
                    .addToBackStack(null)
                    .commit()
        }
        return binding.root
    }

    /**
     * A hidden list stays GONE and takes no room in the layout.
     */
    fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.list.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
