/*
 * Shows one Event's details as a layout with a map marker, text fields and an image, and lets the
 * user toggle the event as a favorite. Tapping the favorite icon starts a timed progress bar and
 * sends either a delete or a post request, chosen by the current favorited value. favoriteCallback
 * flips that value only on a successful response, and the favorited setter writes it back to the
 * event and redraws the icon. Tapping the link text is forwarded to listener when one is set.
 */
package systems.ixnovio.robotsns.view.home.content.event

import android.content.Context
import android.databinding.DataBindingUtil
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
import systems.ixnovio.robotsns.databinding.EventDetailViewBinding
import systems.ixnovio.robotsns.model.Event
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.contentService
import systems.ixnovio.robotsns.util.AnimationUtils
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog

class EventDetailView constructor(context: Context, val event: Event) : ConstraintLayout(context) {
    val binding: EventDetailViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.event_detail_view, this, true)

    var listener: EventDetailViewListener? = null
    /**
     * Backed by event rather than a field of its own, so the event object and the icon are updated
     * together whenever the value is assigned here.
     */
    private var favorited: Boolean
        get() = event.isFavorited
        set(value) {
            event.isFavorited = value
            setFavicon(value)
        }

    init {
        binding.detailMapView.address = event.address
        binding.detailMapView.markerTitle = event.title
        binding.detailMapView.markerSnippet = event.address

        with(binding) {
            title.text = event.title
            // Phrase and date share one text view, separated by a newline.
            detailText.text = String.format("%s\n%s", event.phrase, event.date)
            Glide.with(context).load(event.image).into(image)
            setFavicon(event.isFavorited)
            favicon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    AnimationUtils.animateClick(view, TimeUtils.secondsToMillis(5) / 10)

                    startLoadingAnimation()
                    // The request is chosen from the state before the tap; the state itself
                    // changes only after the server answers.
                    if (favorited) {
                        APIRouter.contentService.deleteFavorite(favoriteParams)
                                .enqueue(favoriteCallback)
                    } else {
                        APIRouter.contentService.postFavorite(favoriteParams)
                                .enqueue(favoriteCallback)
                    }
                }
            })
            addressText.text = event.address
            linkText.text = "Walkerplusの詳細ページへ"
            linkText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    AnimationUtils.animateClick(view, TimeUtils.secondsToMillis(5) / 10)

                    // Nothing happens when no listener has been set.
                    listener?.onEventSourceClicked(this@EventDetailView, event)
                }
            })
            contentText.text = event.content
            moneyText.text = event.fee
            timeText.text = event.time
            Glide.with(context).load(event.image).placeholder(R.drawable.thumb_event_kanto).into(image)
        }
    }

    /**
     * Initialized after the init block; the click listener above reads it only when tapped, by
     * which time construction has finished.
     */
    private val favoriteParams = hashMapOf("identifier" to event.id, "type_code" to "event")

    /**
     * Every read builds a new callback object, one per request sent.
     */
    private val favoriteCallback
        get() = object : Callback<Any> {
            override fun onFailure(call: Call<Any>?, t: Throwable?) {
                // Also reached with a null throwable from onResponse when the server refuses the
                // request.
                createNetworkErrorDialog(context).show()
            }

            // A refused request is handled as a failure; an accepted one flips both the stored
            // state and the icon.
            override fun onResponse(call: Call<Any>?, response: Response<Any>?) {
                if (response?.isSuccessful != true) return onFailure(call, null)
                favorited = !favorited
            }
        }


    /**
     * The progress bar is hidden on the main thread after the TimeUtils.secondsToMillis(2) delay,
     * whatever the request's outcome; nothing in the callbacks hides it sooner.
     */
    private fun startLoadingAnimation() {
        binding.progressBar.visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed({
            binding.progressBar.visibility = View.INVISIBLE
        }, TimeUtils.secondsToMillis(2))
    }

    private fun setFavicon(isFavorite: Boolean) {
        // The remove icon marks an event that is already favorited, the save icon one that is not
        // yet favorited.
        binding.favicon.setImageDrawable(ResourcesCompat.getDrawable(resources, if (isFavorite) R.drawable.remove else R.drawable.save, null))
    }
}
