/*
 * Shows the restaurants from setRestaurants and reports a tapped one, with its position, to the
 * listener.
 */
package systems.ixnovio.robotsns.view.home.content.restaurant

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.widget.FrameLayout
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ListviewLayoutBinding
import systems.ixnovio.robotsns.model.Restaurant

/**
 * The restaurant list; a tapped row opens the restaurant pager at that restaurant.
 */
class RestaurantListView(context: Context?) : FrameLayout(context) {
    private val binding: ListviewLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.listview_layout, this, true)
    private var listener: RestaurantsViewListener? = null
    private var items: List<Restaurant> = emptyList()

    init {
        // The position indexes items directly, because the adapter shows the same list. Taps are
        // ignored while no listener is set.
        binding.list.setOnItemClickListener { _, _, position, _ -> listener?.onRestaurantSelected(this, items[position], position) }
    }

    /**
     * Returns the list given last, or an empty list before any call.
     */
    fun getRestaurants(): List<Restaurant> = items

    fun setRestaurants(restaurants: List<Restaurant>) {
        items = restaurants
        // A new adapter over the same list keeps positions in step with items.
        binding.list.adapter = RestaurantListAdapter(context, R.layout.restaurant_list_item, R.layout.restaurant_list_item, restaurants)
    }

    fun setListener(listener: RestaurantsViewListener) {
        this.listener = listener
    }
}
