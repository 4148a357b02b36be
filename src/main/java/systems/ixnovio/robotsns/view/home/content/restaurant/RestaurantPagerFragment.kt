/*
 * Pages through restaurants, building one detail view per restaurant; clicking its source pushes a
 * WebFragment for the restaurant's website, and sharing opens that website through an ACTION_VIEW
 * intent.
 */
package systems.ixnovio.robotsns.view.home.content.restaurant

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Restaurant
import systems.ixnovio.robotsns.view.debug.WebFragment
import systems.ixnovio.robotsns.view.home.content.ContentPagerFragment

class RestaurantPagerFragment : ContentPagerFragment<Restaurant>() {

    // A new listener is created on every access
    private val restaurantDetailViewListener
        get() = object : RestaurantDetailViewListener {
            override fun onRestaurantSourceClicked(view: RestaurantDetailView, restaurant: Restaurant) {
                val webFragment = WebFragment()
                // The website travels under the "url" key, and a null website is stored as null.
                webFragment.arguments = Bundle().apply { putString("url", restaurant.website) }
                fragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                            R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_right)
                    replace(R.id.webFragmentArea, webFragment)
                    // The back stack entry lets Back pop the web page, playing the reverse slide
                    // animations.
                    addToBackStack(null)
                    commit()
                }
            }
        }

    override fun viewForContent(content: Restaurant): ViewGroup {
        val restaurantDetailView = RestaurantDetailView(context, content)
        restaurantDetailView.listener = restaurantDetailViewListener
        return restaurantDetailView
    }

    override fun onShareClick() {
        // The pager item is shifted down by one before indexing, so item 3 reads contents[2],
        // while item 0 or an index past the end yields null and nothing starts.
        val restaurant = contents.getOrNull(binding.pager.currentItem - 1)
        restaurant?.website?.let {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }
}
