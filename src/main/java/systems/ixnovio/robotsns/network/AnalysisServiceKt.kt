/*
 * Builds an AnalysisService through the router's create on each read.
 */
package systems.ixnovio.robotsns.network

val APIRouter.analysisService: AnalysisService
    get() = create(AnalysisService::class.java)
