package systems.ixnovio.robotsns.view.home.animation

/** The engine that animates a robot. */
enum class AnimationType {
    LIVE2D,
    LWF
}
