package systems.ixnovio.robotsns.view.home.animation.live2d

/** Told when the motion started for a finished one has ended in turn. */
interface ActionListener {
    fun onActionFinished()
}
