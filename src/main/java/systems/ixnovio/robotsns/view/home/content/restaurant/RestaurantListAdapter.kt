/*
 * Adapts a list of restaurants to list rows, choosing a large or a normal row layout by position.
 * Each getView call inflates a fresh row and fills in the name, the favorite mark, the rating with
 * review count, fixed labels and a Glide-loaded image.
 */
package systems.ixnovio.robotsns.view.home.content.restaurant

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Restaurant

class RestaurantListAdapter : ArrayAdapter<Restaurant> {

    private val inflater: LayoutInflater
    private val restaurants: List<Restaurant>
    private val bigViewIndex: Int
    private val resourceId: Int
    private val bigResourceId: Int

    constructor(
            context: Context,
            rResource: Int,
            rBigResource: Int,
            rItems: List<Restaurant>
    ) : super(context, rResource, rBigResource, rItems) {
        this.resourceId = rResource
        this.bigResourceId = rBigResource
        this.restaurants = rItems
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Read from resources and used as a modulus in getView, so it must be nonzero or getView
        // throws ArithmeticException.
        this.bigViewIndex = context.resources.getInteger(R.integer.big_view_index)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Every bigViewIndex-th row uses the large layout.
        val resId = if (position % bigViewIndex == 0) bigResourceId else resourceId
        // convertView is not used; every call inflates a new row with no parent.
        val view = inflater.inflate(resId, null)
        val restaurant = restaurants[position]

        view.findViewById<TextView>(R.id.restaurantName).text = restaurant.title

        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not the
        // restaurant is a favorite.
        view.findViewById<ImageView>(R.id.favicon).visibility =
            if (restaurant.isFavorited) View.VISIBLE
            else View.INVISIBLE

        // Star, then a space only when rating is present, then the review count and a fixed
        // suffix; 12 reviews with a rating give star, a space, 12 and the suffix.
        view.findViewById<TextView>(R.id.restaurantRating)
            .text = restaurant.star +
                (if (restaurant.rating == null) "" else " ") +
                restaurant.reviews.size + "件の口コミ"

        // Source and category show the same fixed text on every row.
        view.findViewById<TextView>(R.id.restaurantSource).text = "foursquare"
        view.findViewById<TextView>(R.id.restaurantCategory).text = "レストラン"

        Glide.with(context)
                .load(restaurant.image)
                .placeholder(R.drawable.thumb_nw01)
                .into(view.findViewById<ImageView>(R.id.restaurantImage))

        return view
    }
}
