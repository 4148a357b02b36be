/*
 * Shows a map for a text address: at construction it inflates the layout and starts the embedded
 * MapView, whose async callback lands in onMapReady. There the leading word of address is geocoded
 * once to place a titled marker and zoom the camera, and the link icon is wired to geocode the
 * same word again on each tap and open it in an external map app. getLatLng is shared by both
 * paths and turns any lookup failure into null, so neither path acts when nothing is found.
 */
package systems.ixnovio.robotsns.view.home.content

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.io.IOException
import java.util.Locale
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.DetailMapViewBinding

class DetailMapView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), OnMapReadyCallback {
	/**
	 * address, markerTitle and markerSnippet must be set before the map is ready; onMapReady and
	 * moveToAddress read them.
	 */
	lateinit var address: String
	lateinit var markerTitle: String
	lateinit var markerSnippet: String
	/**
	 * Inflated with attachToParent true, so the layout's views become children of this
	 * ConstraintLayout.
	 */
	val binding: DetailMapViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.detail_map_view, this, true)

	init {
		with(binding.mapView) {
			// MapView needs its lifecycle calls forwarded; here onCreate and onResume run once at
			// construction, with an empty Bundle so no saved state is restored.
			onCreate(Bundle())
			onResume()
			getMapAsync(this@DetailMapView)
		}
	}

	override fun onMapReady(map: GoogleMap?) {
		// Only the part before the first space or bracket is geocoded
		val place = address.split(" ", "(", "（").first()
		// With a null map no marker is placed, but the icon listener below is still installed.
		if (map != null) moveToAddress(map, place)
		// Geocodes again on every tap, so an address that failed on load is retried here.
		binding.mapLinkIcon.setOnClickListener {
			getLatLng(place)?.run {
				// For a hit at 35.68, 139.76 this gives "geo:0,0?q=35.68,139.76&z=16", the same
				// zoom as the camera.
				val uriStr = "geo:0,0?q=$latitude,$longitude&z=16"
				Intent(Intent.ACTION_VIEW, Uri.parse(uriStr)).apply { context.startActivity(this) }
			}
		}
	}

	private fun moveToAddress(map: GoogleMap, address: String) {
		getLatLng(address)?.let {
			map.addMarker(MarkerOptions().apply { position(it); title(markerTitle); snippet(markerSnippet) })
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 16f))
		}
	}

	private fun getLatLng(address: String): LatLng? {
		// Locale.JAPAN sets the language of the geocoder's results.
		val geocoder = Geocoder(context, Locale.JAPAN)
		// Without the network the lookup throws, and that is handled as nothing found.
		val locations = try { geocoder.getFromLocationName(address, 1) } catch (e: IOException) { emptyList<Address>() }
		// Only the first result is used, since at most one is requested.
		return if (locations.isEmpty()) {
			// Logs the full address property, not the shortened string that was searched.
			Log.d("検索失敗",this@DetailMapView.address)
			null
		} else locations.first().let { LatLng(it.latitude, it.longitude) }
	}
}
