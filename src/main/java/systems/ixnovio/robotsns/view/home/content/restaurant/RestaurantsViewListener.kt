/*
 * Callback telling a listener which restaurant, at which index, a RestaurantListView selected.
 */
package systems.ixnovio.robotsns.view.home.content.restaurant

import systems.ixnovio.robotsns.model.Restaurant

interface RestaurantsViewListener {
    fun onRestaurantSelected(view: RestaurantListView, restaurant: Restaurant, index: Int)
}
