package systems.ixnovio.robotsns.network

/**
 * Every read of this property invokes create; the result is not kept.
 */
val APIRouter.scenarioService: ScenarioService
    get() = APIRouter.create(ScenarioService::class.java)

/**
 * The getter form the callers use: getScenarioService(APIRouter) or APIRouter.getScenarioService().
 */
val getScenarioService: APIRouter.() -> ScenarioService = { scenarioService }
