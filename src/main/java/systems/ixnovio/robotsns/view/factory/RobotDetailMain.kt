/*
 * Extension functions on RobotDetailFragment for choosing the main robot kept in
 * setting.mainRobotCode. showMainRobotDialog confirms and calls setMainRobot, which saves the
 * setting, redraws the main button and sets a GrowthPushManager tag. A hidden robot chosen as main
 * is turned ON again through setHidden.
 */
package systems.ixnovio.robotsns.view.factory

import android.support.v7.app.AlertDialog

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.GrowthPushManager
import systems.ixnovio.robotsns.model.PreferencesModel
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.util.setGone

private val RobotDetailFragment.isMain: Boolean
  get() = setting.mainRobotCode == robot.code


/**
 * メインロボ変更の確認ダイアログを表示します。
 * *メインロボット* とは、アプリ起動時に表示されるロボットを指します。
 *
 * @see PreferencesModel.mainRobotCode
 */
internal fun RobotDetailFragment.showMainRobotDialog() {
  // For the robot that is already main, only a message with a single button is shown and nothing
  // is changed.
  if (isMain) {
    AlertDialog.Builder(context)
        .setMessage("メインロボ変更は、各ロボットの詳細ページから指定してください。")
        .setPositiveButton("はい", null)
        .show()
  } else {
    AlertDialog.Builder(context)
        .setTitle("メインロボ変更")
        .setMessage("アプリ起動時のロボットが変更できます。このロボットをメインにしますか？")
        .setPositiveButton("はい") { _, _ ->
          setMainRobot(robot.code)
          if (robot.hidden) setHidden(false)
        }
        .setNegativeButton("いいえ", null)
        .show()
  }
}

/**
 * メインロボットのボタンを更新します。
 *
 * @see RobotDetailFragment.setMainRobot
 */
internal fun RobotDetailFragment.updateMainButton() {
  val button = binding.mainButton
  button.setGone(robot.status != Robot.Status.USING)
  if (isMain) {
    button.text = "現在メインロボです"
    button.setBackgroundResource(R.drawable.round_button)
  } else {
    button.text = "メインロボへ"
    button.setBackgroundResource(R.drawable.round_button_gray)
  }
}

/**
 * メインロボの変更を行います。
 *
 * @see PreferencesModel.mainRobotCode
 */
internal fun RobotDetailFragment.setMainRobot(robotCode: String) {
  setting.mainRobotCode = robotCode
  setting.save()
  updateMainButton()

  // The tag uses the key main_robot and is set after the setting has been saved, with the new
  // robot code as its value.
  GrowthPushManager.setTag("main_robot", robotCode)
}
