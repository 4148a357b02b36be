/*
 * Loads restaurant lists for the home screen and shows them in the feature area. Both loaders mark
 * loading as started, then enqueue a Retrofit call that uses the same callback. A null body or a
 * network failure goes to onFailedLoadContents. A list replaces whatever the feature area held,
 * enables the talk button and ends loading. Tapping a row opens a pager fragment over the whole
 * list, starting at the tapped index.
 */
package systems.ixnovio.robotsns.view.home.content.restaurant

import android.widget.FrameLayout
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Restaurant
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.contentService
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.content.ContentPagerFragment
import systems.ixnovio.robotsns.view.home.content.contentInsetParams
import systems.ixnovio.robotsns.view.home.content.contentLayoutParams
import systems.ixnovio.robotsns.view.home.content.loadingContentsEnd
import systems.ixnovio.robotsns.view.home.content.loadingContentsStart
import systems.ixnovio.robotsns.view.home.content.onFailedLoadContents
import systems.ixnovio.robotsns.view.home.content.showContentPagerFragment
import systems.ixnovio.robotsns.view.home.dialogue.tryEnableTalkButton

/**
 * Loading is marked as started before the request is enqueued, and the callback later either ends
 * it or reports a failure.
 */
fun HomeFragment.loadFavoritedRestaurants() {
    loadingContentsStart()
    APIRouter.contentService.favoritedRestaurants().enqueue(getRestaurantsCallback())
}

/**
 * Searches restaurants by the location and keyword as given. The results go through the same
 * callback as the favorites list.
 */
fun HomeFragment.loadRestaurants(
        location: String, keyword: String
) {
    loadingContentsStart()
    APIRouter.contentService.restaurants(location, keyword)
                                .enqueue(getRestaurantsCallback())
}

private fun HomeFragment.getRestaurantsCallback() =
        object : Callback<List<Restaurant>> {
            override fun onFailure(call: Call<List<Restaurant>>, t: Throwable) {
                // The fragment may have lost its view while the request was in flight, and in that
                // case nothing is reported.
                if (view == null) return
                onFailedLoadContents()
            }

            override fun onResponse(call: Call<List<Restaurant>>, response: Response<List<Restaurant>>) {
                // A result that arrives after the fragment lost its view is dropped.
                if (view == null) return
                // Retrofit gives a null body for a non-2xx response, so an HTTP error is handled
                // the same way as a network failure.
                val contents = response?.body()
                if (contents == null) {
                    onFailedLoadContents()
                    return
                }

                // The list is put in place first; the talk button and the end of loading follow
                // only after content is showing.
                showRestaurants(contents)
                tryEnableTalkButton()
                loadingContentsEnd()
            }
        }

private fun HomeFragment.showRestaurants(restaurants: List<Restaurant>) {
    val restaurantListView = RestaurantListView(context)
    restaurantListView.setRestaurants(restaurants)
    restaurantListView.layoutParams = contentLayoutParams()
    val inset = contentInsetParams()
    // Horizontal padding is a fixed 20 pixels, and top and bottom come from the first and second
    // values of contentInsetParams.
    restaurantListView.setPadding(20, inset.first, 20, inset.second)
    restaurantListView.setListener(getRestaurantsViewListener())
    val featureArea = this.requireView().findViewById<FrameLayout>(R.id.featureArea)
    // Earlier content in the feature area is cleared, so this list replaces it instead of stacking
    // on top.
    featureArea.removeAllViews()
    featureArea.addView(restaurantListView)
}

private fun HomeFragment.getRestaurantsViewListener() =
        object : RestaurantsViewListener {
            override fun onRestaurantSelected(view: RestaurantListView, restaurant: Restaurant, index: Int) {
                // The pager receives the full list held by the view together with the tapped
                // index, not just the selected restaurant.
                val restaurants = view.getRestaurants()
                val fragment = ContentPagerFragment.newInstance<RestaurantPagerFragment>()
                fragment.contents = restaurants
                fragment.index = index
                showContentPagerFragment(fragment)
            }
        }
