package systems.ixnovio.robotsns.view.home.animation.live2d

/** Where on the model a touch landed, in view pixels. */
class Live2DEvent(val x: Float, val y: Float)
