/*
 * Extension functions on RobotDetailFragment that turn a robot ON (hidden false) or OFF (hidden
 * true). showToggleDialog asks for confirmation, then setHidden saves the robot, redraws the
 * toggle button and posts a RobotHiddenChangedEvent on the default EventBus.
 */
package systems.ixnovio.robotsns.view.factory

import android.support.v7.app.AlertDialog
import android.view.View
import org.greenrobot.eventbus.EventBus

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.event.RobotHiddenChangedEvent
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.robot.RobotCode

/**
 * ロボットのON/OFF（非表示）を制御する処理です。
 *
 * 画面の「ON」は hidden = false、「OFF」は hidden = true に対応します。
 */


/**
 * ON/OFF切替の確認ダイアログを表示します。
 *
 * @see setHidden
 */
internal fun RobotDetailFragment.showToggleDialog() {
  // Read before the dialog opens, so the label and the new value both come from this moment:
  // hidden false shows "OFF" and Yes calls setHidden(true).
  val hidden = robot.hidden
  val state = if (hidden) "ON" else "OFF"
  AlertDialog.Builder(context)
      .setTitle("ロボットの起動")
      .setMessage("ロボットのON/OFFが可能です。\nこのロボットを${state}にしますか？")
      .setPositiveButton("はい") { _, _ ->
        setHidden(!hidden)
        // OFFにしたロボットがメインロボだった場合、デフォルトのメインロボに戻す
        if (!hidden && robot.code == setting.mainRobotCode) {
          setMainRobot(RobotCode.defaultMain)
        }
      }
      .setNegativeButton("いいえ", null)
      .create().show()
}

internal fun RobotDetailFragment.updateToggleButton() {
  val button = binding.toggleButton
  // Shown only while status is USING. isEnabled is reset on every call because the noHide branch
  // disables it.
  button.visibility = if (robot.status == Robot.Status.USING) View.VISIBLE else View.INVISIBLE
  button.isEnabled = true
  // 非表示にされていればOFFを、されていなければONを表示
  if (robot.hidden) {
    button.text = "現在OFF"
    button.setBackgroundResource(R.drawable.round_button_gray)
  } else if (RobotCode.noHide.contains(robot.code)) {
    button.isEnabled = false
    button.setTextColor(context.resources.getColor(R.color.ok_button))
    button.setBackgroundResource(R.drawable.robot_detail_button)
  } else {
    button.text = "現在ON"
    button.setBackgroundResource(R.drawable.round_button)
  }
}

/**
 * 表示/非表示の状態を更新します。
 */
internal fun RobotDetailFragment.setHidden(hidden: Boolean) {
  robot.hidden = hidden
  robot.save()
  updateToggleButton()
  EventBus.getDefault().post(RobotHiddenChangedEvent(robot, hidden))
}
