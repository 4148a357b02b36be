/*
 * Builds a ScenarioService via APIRouter.create on each read, caching nothing.
 */
package systems.ixnovio.robotsns.network

val APIRouter.scenarioService: ScenarioService
    get() = APIRouter.create(ScenarioService::class.java)
