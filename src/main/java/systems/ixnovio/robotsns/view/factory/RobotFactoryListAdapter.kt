/*
 * Builds one list row per Robot: an LWF thumbnail, four text fields, and then either an ON/OFF
 * block for robots in USING status or a status label for all other statuses. Every getView call
 * inflates a fresh row and ignores convertView, and it reads Setting for each row. The items list
 * is the fragment's own mutable list, so refilling that list and notifying changes what the rows
 * show.
 */
package systems.ixnovio.robotsns.view.factory

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.load
import systems.ixnovio.robotsns.model.thumbAsset
import systems.ixnovio.robotsns.view.home.animation.lwf.LWFView

/**
 * ロボットリスト
 */
class RobotFactoryListAdapter(context: Activity, private val itemLayoutResource: Int, private val items: List<Robot>): ArrayAdapter<Robot>(context, itemLayoutResource, items) {
    /**
     * The inflater comes from the Activity passed in, so rows get that Activity's theme.
     */
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Inflating with a null parent means the layout parameters of the row's root element are
        // not applied. A new row is built for every position, even when convertView could be
        // reused.
        val rowView = this.inflater.inflate(itemLayoutResource, null)
        // Setting is only needed for USING robots, to decide whether this robot is the main robot.
        val setting= load(Setting::class)
        val robot = this.items[position]

        // サムネイル (LWF)
        robot.thumbAsset?.absolutePath(this.context)?.also {
            val filePath = "file://${it}"
            rowView.findViewById<LWFView>(R.id.robotImage).load(filePath)
        }
        //（ロボットラベル）
        rowView.findViewById<TextView>(R.id.nameText).run {
            text = robot.name
        }
        //（ロボット説明）
        rowView.findViewById<TextView>(R.id.detailText).run {
            text = robot.description
        }
        //（ロボットタイプ）
        rowView.findViewById<TextView>(R.id.typeText).run {
            text = robot.typeDescription
        }
        //（その他の説明）
        rowView.findViewById<TextView>(R.id.perfectionText).run {
            text = robot.etcDescription
        }

        // 稼働中なら ON / OFF 表示、それ以外はステータス表示
        if (robot.status == Robot.Status.USING) {
            rowView.findViewById<LinearLayout>(R.id.linearLayout).run {
                visibility = View.VISIBLE
            }
            rowView.findViewById<LinearLayout>(R.id.linearLayoutForStatus).run {
                visibility = View.INVISIBLE
            }
            //（メインロボットのみタイプ画像を表示）
            rowView.findViewById<RelativeLayout>(R.id.typeImage).run {
                // Only the robot whose code matches the setting's mainRobotCode shows the type
                // image.
                visibility = if  (robot.code == setting.mainRobotCode) View.VISIBLE else View.INVISIBLE
            }
            //（ON / OFF 画像）
            rowView.findViewById<RelativeLayout>(R.id.onOffImage).run {
                // A hidden robot reads OFF in gray and is not selected. A visible robot reads ON
                // in red and is selected.
                findViewById<TextView>(R.id.onOffText).text = if (robot.hidden) "OFF" else "ON"
                findViewById<TextView>(R.id.onOffText).setTextColor(if (robot.hidden) Color.GRAY else Color.RED)
                isSelected = !robot.hidden
            }
        } else {
            rowView.findViewById<LinearLayout>(R.id.linearLayout).run {
                visibility = View.INVISIBLE
            }
            rowView.findViewById<LinearLayout>(R.id.linearLayoutForStatus).run {
                visibility = View.VISIBLE
            }
            //（ステータス）
            rowView.findViewById<TextView>(R.id.statusText).run {
                // Reached only for statuses other than USING.
                text = this@RobotFactoryListAdapter.textForStatusLabel(robot)
            }
        }
        return rowView
    }

    /**
     * status に対応する表示内容をフォーマットして得る。
     * @param robot (Robot)
     * @return 表示文字列(String)
     */
    private fun textForStatusLabel(robot: Robot): String = when (robot.status) {
        Robot.Status.USING -> "稼働中"
        Robot.Status.AVAILABLE -> "利用可"
        // The robot's own synchroRate is placed before the Level suffix, so a rate of 30 starts
        // with "30Level" and the second line reads as available.
        Robot.Status.UNAVAILABLE -> "${robot.synchroRate}Level\u301c\n利用可能"
        Robot.Status.DISPLAY -> "公開\n間近!!"
        Robot.Status.DEVELOPING -> "絶賛\n開発中"
    }
}
