/*
 * Lists the robots flagged as in use, highest priority first and without the OKAMA robot, as a
 * list of names. Tapping a name opens ConfigWallpaperSelectFragment for that robot in place of
 * this fragment. The list's row positions line up with the `robots` list because the adapter is
 * built from that same list, in the same order. `barTitle` must be assigned by the caller before
 * any row is tapped.
 */
package systems.ixnovio.robotsns.wallpaper

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ConfigRobotselectWallpaperFragmentBinding
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.robot.RobotCode

/**
 * ロボット選択@壁紙設定.
 */
class ConfigRobotSelectForWallpaperFragment : Fragment() {
    /**
     * Only forwarded to the next fragment, since this toolbar uses a fixed title; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var barTitle: String

    /**
     * Filled in onCreateView, so taps resolve against the list current when the view was built.
     */
    private var robots = emptyList<Robot>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // 選択肢を構築.
        robots = (SQLite.select() from Robot::class where Robot_Table.using.eq(true))
                .orderBy(Robot_Table.priority, false).queryList()
        // おかまはロボット設定の壁紙を選択できない.
        robots = robots.filter { it.code != RobotCode.OKAMA }

        val binding: ConfigRobotselectWallpaperFragmentBinding = DataBindingUtil.inflate(
                inflater, R.layout.config_robotselect_wallpaper_fragment,
                container, false)

        binding.toolbar.setTitle("ロボット選択")

        // リストビューを構築.
        binding.wallpaperRobotList.adapter = ArrayAdapter<String>(activity,
                R.layout.simple_list_item, robots.map { it.name })

        // リスナーを登録.
        binding.wallpaperRobotList.setOnItemClickListener(object :
                AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?,
                                     position: Int, id: Long) {
                // 壁紙選択に遷移.
                val nextFragment = ConfigWallpaperSelectFragment()
                nextFragment.barTitle = barTitle
                // The position works as an index because adapter row n shows `robots[n].name`.
                nextFragment.robot = robots[position]

                val transaction = fragmentManager.beginTransaction()
                // The new screen slides in from the right with no exit animation for this list,
                // and slides out to the right when popped.
                transaction.setCustomAnimations(
                        R.anim.slide_in_right, 0, 0, R.anim.slide_out_right
                )
                transaction.replace(R.id.root_frame, nextFragment)
                // Keeping the transaction on the back stack lets Back return to this list.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
