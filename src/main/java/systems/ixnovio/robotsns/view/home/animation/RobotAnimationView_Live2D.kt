/*
 * Builds a Live2D view for a RobotAnimationView in place of its action area and turns Live2D touch
 * events into stroke and tap callbacks on the view's listener. Action codes come from the latest
 * history entry plus a configured suffix. Model and motion files are taken first from downloaded
 * assets recorded in the database, then from the app's bundled assets. When a motion finishes, the
 * latest history entry is started again as a motion. In prepareLive2D, modelPath and listener are
 * assigned before createView is called.
 */
package systems.ixnovio.robotsns.view.home.animation

import android.app.Activity
import android.widget.RelativeLayout
import com.raizlabs.android.dbflow.kotlinextensions.and
import com.raizlabs.android.dbflow.kotlinextensions.eq
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import systems.ixnovio.robotsns.model.Asset
import systems.ixnovio.robotsns.model.Asset_Table
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.modelAsset
import systems.ixnovio.robotsns.robot.RobotActionArea
import systems.ixnovio.robotsns.util.ViewUtils
import systems.ixnovio.robotsns.view.home.animation.live2d.ActionListener
import systems.ixnovio.robotsns.view.home.animation.live2d.Live2DEvent
import systems.ixnovio.robotsns.view.home.animation.live2d.Live2DEventListener

/**
 * Hides the action area, initialises the Live2D file manager with the view's context and adds the
 * created Live2D view to live2dArea.
 */
internal fun RobotAnimationView.prepareLive2D(activity: Activity) {
    ViewUtils.setGone(binding.actionArea, true)

    jp.live2d.utils.android.FileManager.init(context)

    live2DMgr.modelPath = loadModelPath(this, activity)
    live2DMgr.listener = getLive2dManagerListener()
    val live2DView = live2DMgr.createView(activity)
    // Index 0 puts the Live2D view first among live2dArea's children, so it is drawn beneath the
    // others and fills the area.
    binding.live2dArea.addView(live2DView, 0, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
}

private fun RobotAnimationView.getLive2dManagerListener(): Live2DEventListener {
    return object : Live2DEventListener {
        override fun onMotionFinished(event: Live2DEvent, actionListener: ActionListener) {
            // With an empty history no motion is started.
            history.lastOrNull()?.run { this@getLive2dManagerListener.startLive2DMotion(action = this) }
        }

        override fun onHeadStroked(event: Live2DEvent) {
            // The area name is appended to the built action code before it goes to stroke.next or
            // tap.next.
            listener?.onRobotStroked(this@getLive2dManagerListener, stroke.next("${buildActionCode()}-head"))
        }

        override fun onBodyStroked(event: Live2DEvent) {
            listener?.onRobotStroked(this@getLive2dManagerListener, stroke.next("${buildActionCode()}-body", RobotActionArea.BODY))
        }

        override fun onHeadTapped(event: Live2DEvent) {
            listener?.onRobotTapped(this@getLive2dManagerListener, tap.next("${buildActionCode()}-head", RobotActionArea.HEAD))
        }

        override fun onBodyTapped(event: Live2DEvent) {
            listener?.onRobotTapped(this@getLive2dManagerListener, tap.next("${buildActionCode()}-body"))
        }
    }
}


// The suffix is looked up by the last character of the latest history entry.
private fun RobotAnimationView.getLive2dCodeSuffix(): String {
    val live2dConfig = robotConfig.animation.live2d
    val key = history.lastOrNull()?.last()?.toString() ?: ""
    return live2dConfig.actionCodeSuffixes[key] ?: live2dConfig.actionCodeSuffix
}

/**
 * Example: latest entry "greet-a1" gives "a1", and the suffix key is "1"; with actionCodeSuffixes
 * mapping "1" to "_s" the code is "a1_s". An empty history gives the animation prefix plus the
 * suffix for key "", or the default suffix.
 */
private fun RobotAnimationView.buildActionCode(): String =
        (history.lastOrNull()?.split("-")?.lastOrNull() ?: robotConfig.animation.prefix).plus(this.getLive2dCodeSuffix())

private fun loadModelPath(view: RobotAnimationView, activity: Activity): String {
    val live2dConfig = view.robotConfig.animation.live2d
    val fileName = live2dConfig.model

    // querySingle gives null when no robot has this code, which skips straight to the bundled
    // model.
    val robot: Robot? = (SQLite.select() from Robot::class where (Robot_Table.code eq view.robotCode)).querySingle()
    val modelAsset = robot?.modelAsset
    // A downloaded model is used only if its file exists on the device.
    if (modelAsset?.exists(view.context) == true) {
        return modelAsset.absolutePath(view.context)
    }

    val path = "live2d/${view.robotCode}"
    // Falls back to "live2d/<robotCode>/<model>.json" in the bundled assets, or an empty string if
    // that file is not bundled.
    return view.getLocalAssetPath(path, "$fileName.json") ?: ""
}

internal fun RobotAnimationView.startLive2DMotion(action: String) {
    // Looks for a downloaded asset whose key is the action and whose extension is "mtn".
    val asset = (SQLite.select() from Asset::class where ((Asset_Table.key eq action) and (Asset_Table.ext eq "mtn"))).querySingle()
    if (asset?.exists(context) == true) {
        live2DMgr.startMotion(asset.absolutePath(context))
    } else {
        val path = "live2d/$robotCode/motion"
        // Example: action "a1" for robot "r" looks for "live2d/r/motion/a1.mtn". If it is not
        // bundled, no motion is started.
        val motionPath = getLocalAssetPath(path, "$action.mtn") ?: return
        live2DMgr.startMotion(motionPath)
    }
}

// Path of the file inside the bundled asset directory, or null if it isn't bundled.
private fun RobotAnimationView.getLocalAssetPath(path: String, filename: String): String? {
    val assets = this.context.assets.list(path)
    val file = assets.firstOrNull { file -> file == filename }
    // The returned path is relative to the asset root.
    return file?.let { "$path/$it" }
}
