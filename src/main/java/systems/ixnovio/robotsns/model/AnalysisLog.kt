package systems.ixnovio.robotsns.model

/**
 * What was shown for an analysis category, and at which next level.
 */
class AnalysisLog(val nextLevel: Int = 0)
