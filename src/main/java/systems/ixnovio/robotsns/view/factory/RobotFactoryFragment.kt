/*
 * Shows the robot factory screen: a list of robots read from the local database, sorted by
 * descending priority, under a fixed explanatory header. onCreateView fills the shared robots list
 * and hands that same list to RobotFactoryListAdapter. Each onResume asks RobotManager to update
 * robots. When the callback reports no error, the list is refilled in place on the UI thread and
 * the wrapped adapter is notified. Tapping a row that is not in DEVELOPING status opens
 * RobotDetailFragment for that robot.
 */
package systems.ixnovio.robotsns.view.factory

import android.app.Activity
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.HeaderViewListAdapter
import android.widget.TextView
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.select
import kotlinx.android.synthetic.main.robot_factory_fragment.*
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.RobotManager
import systems.ixnovio.robotsns.databinding.RobotFactoryFragmentBinding
import systems.ixnovio.robotsns.billing.BillingController
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.util.AnimationUtils
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.view.main.BaseActivity

/**
 * ロボットファクトリー画面
 * ロボットの一覧を表示し、選択されたロボットの詳細へ遷移する
 */
class RobotFactoryFragment : Fragment() {
    // ロボットファクトリの表示内容
    private val robots: MutableList<Robot> = mutableListOf()

    // アプリ内課金 (billingController)
    private val billingController by lazy {
        (activity as BaseActivity).getBillingController()
    }

    /**
     * Fragmentメソッドの実装
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<RobotFactoryFragmentBinding>(inflater, R.layout.robot_factory_fragment, container, false)
        // Makes this fragment available to the layout binding, which calls onRestoreClick below.
        binding.factory = this

        // Fills the list from the database before the adapter is created, so the first draw
        // already shows stored robots without waiting for fetchRobots.
        this.reloadRobots()
        binding.toolbar.title = "ロボットファクトリー"

        val synchoRate = loadModel(Account::class.java).synchroRate
        binding.level.text = synchoRate.toString()

        val factoryListInfo = TextView(this@RobotFactoryFragment.context).apply {
            text = "シンクロ率が利用可能レベルに達すれば、\nロボットを変更することが可能です。\nいろんな会話をロボットと楽しめます。"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            typeface = Typeface.DEFAULT_BOLD
        }
        // The header is added before the adapter is set. ListView therefore wraps the adapter in a
        // HeaderViewListAdapter and shifts every row position by one, which the click handler and
        // fetchRobots both account for.
        binding.robotList.addHeaderView(factoryListInfo)

        // The adapter keeps a reference to the robots list itself, so reloadRobots must clear and
        // refill this list rather than assign a new one.
        binding.robotList.adapter = RobotFactoryListAdapter(activity, R.layout.robot_list_layout, robots)
        binding.robotList.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                AnimationUtils.animateClick(binding.robotList, TimeUtils.secondsToMillis(5) / 10)
                // 先頭はヘッダー (説明テキスト) のため位置を1つずらす
                val robotIdx = position - 1
                // Position 0 is the header and gives an index of -1, which only logs. Position 3
                // maps to robots[2].
                if (robotIdx < 0) {
                    Log.d("RobotFactoryFragment", "introTextView clicked")
                } else if (robots[robotIdx].status != Robot.Status.DEVELOPING) {
                    Log.d("RobotFactoryFragment", "click: ${robots[robotIdx].name}")
                    val fragment = RobotDetailFragment.newInstance(robots[robotIdx])
                    // Replaces the current fragment and adds the change to the back stack, so Back
                    // returns to this list. The four animations are enter, exit, pop enter and pop
                    // exit.
                    activity.supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(R.id.fragmentRoot, fragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the detail screen, so status changes
        // made there show up.
        this.fetchRobots()
    }

    private fun reloadRobots() {
        this.robots.clear()
        // Passing false to orderBy sorts by priority in descending order.
        this.robots.addAll((select from Robot::class).orderBy(Robot_Table.priority, false)
                .queryList())
    }

    private fun fetchRobots() {
        // When throwable is non-null, nothing happens and the list keeps its previous contents.
        RobotManager.updateRobots(this.context) { throwable ->
            throwable ?: run {
                // The list and adapter are changed only on the UI thread. If the fragment is no
                // longer attached, activity is null and the refresh is skipped.
                activity?.runOnUiThread {
                    this.reloadRobots()
                    ((robotList.adapter as HeaderViewListAdapter).wrappedAdapter as BaseAdapter).notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 以下、レイアウトから呼ばれるメソッド
     */
    /**
     * 課金情報の再取得
     */
    fun onRestoreClick() {
        // Delegates to the activity's billing controller, which is resolved lazily on first use.
        this.billingController.startRestore(false)
    }
}
