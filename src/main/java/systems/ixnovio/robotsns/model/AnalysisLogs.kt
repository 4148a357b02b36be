package systems.ixnovio.robotsns.model

/**
 * The last analysis log of each category, kept with Hawk.
 */
class AnalysisLogs : PreferencesModel() {
    var status: AnalysisLog? = null
    var type: AnalysisLog? = null
    var future: AnalysisLog? = null
}
