package systems.ixnovio.robotsns.network

/**
 * Each read creates the service from the current API client.
 */
val APIRouter.dataService: DataService
    get() = APIRouter.create(DataService::class.java)
