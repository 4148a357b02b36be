package systems.ixnovio.robotsns.view.home.animation.live2d

/** Starts a motion, given by its file path; handed on with a finished motion. */
interface ActionListener {
    fun startMotion(path: String)
}
