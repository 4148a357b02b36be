/*
 * Callback for website taps on a RestaurantDetailView, with its restaurant.
 */
package systems.ixnovio.robotsns.view.home.content.restaurant

import systems.ixnovio.robotsns.model.Restaurant

interface RestaurantDetailViewListener {
    fun onRestaurantSourceClicked(view: RestaurantDetailView, restaurant: Restaurant)
}
