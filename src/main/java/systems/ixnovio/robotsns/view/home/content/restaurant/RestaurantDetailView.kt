/*
 * Shows one restaurant's details and lets the user toggle it as a favorite. Everything is bound
 * once in the constructor from the given Restaurant. A favorite tap sends a delete or a post
 * chosen from the current state and shows a progress bar. Only a successful reply flips the state,
 * which updates both the model and the icon; failures show a network error dialog. Website taps go
 * to the listener, and phone taps open the dialer.
 */
package systems.ixnovio.robotsns.view.home.content.restaurant

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.RestaurantDetailViewBinding
import systems.ixnovio.robotsns.model.Restaurant
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.contentService
import systems.ixnovio.robotsns.util.AnimationUtils
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog

class RestaurantDetailView : ConstraintLayout {
    val restaurant: Restaurant
    val binding: RestaurantDetailViewBinding
    /**
     * Request parameters identifying this restaurant for both favorite calls. It is assigned at
     * the end of the constructor, which runs before any click can use it.
     */
    private lateinit var favoriteParams: HashMap<String, String>

    /**
     * Receives website taps; while it is null those taps only animate.
     */
    var listener: RestaurantDetailViewListener? = null

    /**
     * Backed by the Restaurant itself, so setting it changes the model object passed to the
     * constructor and refreshes the icon in one step.
     */
    private var favorited: Boolean
        get() = restaurant.isFavorited
        set(value) {
            restaurant.isFavorited = value
            setFavicon(value)
        }

    constructor(context: Context, restaurant: Restaurant) : super(context) {
        this.restaurant = restaurant

        // Inflating with this view as root and attachToRoot true adds the layout's views to this
        // ConstraintLayout while it is still being constructed.
        @Suppress("LeakingThis")
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.restaurant_detail_view,
                this,
                true
        )

        binding.detailMapView.address = restaurant.address
        binding.detailMapView.markerTitle = restaurant.title
        binding.detailMapView.markerSnippet = restaurant.star
        binding.title.text = restaurant.title

        // Joins star, a space and half of rating to one decimal; for example, rating 8.6 gives
        // star followed by " 4.3". A null rating gives star followed directly by a dash.
        binding.ratingText.text = restaurant.star +
                (if (restaurant.rating == null) "" else " ") +
                (if (restaurant.rating == null) "-" else "%.1f".format(restaurant.rating!! / 2))

        Glide.with(context)
                .load(restaurant.image)
                .into(binding.image)

        setFavicon(restaurant.isFavorited)
        binding.favicon.setOnClickListener {
            val v = binding.favicon
            AnimationUtils.animateClick(v, TimeUtils.secondsToMillis(5) / 10)
            // The request is chosen from the state before the tap, and the state changes only when
            // favoriteCallback sees a successful reply.
            startLoadingAnimation()
            if (favorited) {
                APIRouter.contentService.deleteFavorite(favoriteParams)
                        .enqueue(favoriteCallback)
            } else {
                APIRouter.contentService.postFavorite(favoriteParams)
                        .enqueue(favoriteCallback)
            }
        }

        binding.addressText.text = restaurant.address
        binding.phoneText.text = restaurant.phoneNumber
        binding.phoneText.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call and
            // needs no call permission.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.phoneText.text))
            context.startActivity(intent)
        }

        binding.linkText.text = restaurant.website
        binding.linkText.setOnClickListener {
            val v = binding.linkText
            AnimationUtils.animateClick(v, TimeUtils.secondsToMillis(5) / 10)
            listener?.onRestaurantSourceClicked(this, restaurant)
        }

        binding.timeText.text = restaurant.openHours.joinToString(separator = "\n")

        // Each review becomes its author name, a newline, its text and a blank line. With no
        // reviews the text is empty.
        var comment = ""
        for (rev in restaurant.reviews) {
            comment += rev.authorName + "\n" + rev.text + "\n\n"
        }
        binding.commentText.text = comment

        Glide.with(context).load(restaurant.image)
                .placeholder(R.drawable.thumb_event_kanto)
                .into(binding.image)

        favoriteParams = hashMapOf(
                Pair("identifier", restaurant.id),
                Pair("type_code", "restaurant")
        )
    }

    /**
     * The bar is hidden after two seconds, whether or not the request has finished.
     */
    private fun startLoadingAnimation() {
        val bar = binding.progressBar
        bar.visibility = View.VISIBLE
        // Each tap posts its own hide on the main looper, so repeated taps schedule separate
        // hides.
        Handler(Looper.getMainLooper()).postDelayed({
            bar.visibility = View.INVISIBLE
        }, TimeUtils.secondsToMillis(2))
    }

    // Toggles the favorite state once the server has accepted the change.
    private val favoriteCallback
        get() = object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>?, response: Response<Any?>?) {
                // A null or non-2xx response is passed to onFailure with no throwable, so it shows
                // the same dialog as a network error. A new callback object is built on each
                // access of favoriteCallback.
                if (response?.isSuccessful != true) return onFailure(call, null)
                // Flipping through the property setter updates the model and swaps the icon
                // together.
                favorited = !favorited
            }

            override fun onFailure(call: Call<Any?>?, t: Throwable?) {
                createNetworkErrorDialog(this@RestaurantDetailView.context).show()
            }
        }

    /**
     * Called both at construction and from the favorited setter, so the icon follows each change
     * made to isFavorited through this view.
     */
    private fun setFavicon(favorited: Boolean) {
        val drawable =
                if (favorited) R.drawable.remove
                else R.drawable.save
        binding.favicon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, drawable, null)
        )
    }
}
