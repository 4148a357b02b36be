package systems.ixnovio.robotsns.network

/**
 * Custom getter with no backing field, so every read calls create again.
 */
val APIRouter.analysisService: AnalysisService
    get() = create(AnalysisService::class.java)

/**
 * The getter form the callers use: getAnalysisService(APIRouter) or APIRouter.getAnalysisService().
 */
val getAnalysisService: APIRouter.() -> AnalysisService = { analysisService }
