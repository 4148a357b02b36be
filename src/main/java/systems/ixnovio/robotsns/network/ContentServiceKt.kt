/*
 * Builds a ContentService through the router's create on each read.
 */
package systems.ixnovio.robotsns.network

val APIRouter.contentService: ContentService
    get() = create(ContentService::class.java)
