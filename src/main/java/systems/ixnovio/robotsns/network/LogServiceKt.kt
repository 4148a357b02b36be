/*
 * Builds a LogService via APIRouter.create on each read, caching nothing.
 */
package systems.ixnovio.robotsns.network

val APIRouter.logService: LogService
    get() = APIRouter.create(LogService::class.java)
