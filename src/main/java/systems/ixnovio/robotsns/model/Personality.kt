package systems.ixnovio.robotsns.model

/**
 * The personality part of an analysis.
 */
class Personality
