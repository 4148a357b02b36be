package systems.ixnovio.robotsns.location

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.IBinder
import android.support.v4.content.ContextCompat
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.select
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.model.Geolocation
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.logService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records the device's positions as Geolocation rows and sends the unsent ones to
 * POST /api/v2/geolocations; rows the server accepted are removed. Without the location
 * permission nothing is recorded until the next start.
 */
class LocationService : Service(), LocationListener {
    private var posting = false
    private val manager by lazy { getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            manager.removeUpdates(this)
            // The passive provider hands on the other providers' fixes, which this service already gets.
            manager.getProviders(true).minus(LocationManager.PASSIVE_PROVIDER).forEach {
                manager.requestLocationUpdates(it, INTERVAL, DISTANCE, this)
            }
        }
        postGeolocations()
        return START_STICKY
    }

    override fun onDestroy() {
        manager.removeUpdates(this)
        super.onDestroy()
    }

    override fun onLocationChanged(location: Location) {
        record(location)
        postGeolocations()
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    private fun record(location: Location) {
        Geolocation().apply {
            latitude = location.latitude
            longitude = location.longitude
            speed = location.speed
            course = location.bearing
            carrierStatus = carrierStatus()
            time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(location.time))
            loggedAt = location.time
            savedAt = System.currentTimeMillis()
        }.save()
    }

    private fun carrierStatus(): String {
        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivity.activeNetworkInfo?.typeName?.toLowerCase(Locale.US) ?: "none"
    }

    private fun postGeolocations() {
        val rows = (select from Geolocation::class).queryList()
        // One request at a time, so no row is sent twice.
        if (rows.isEmpty() || posting) return
        posting = true
        val body = hashMapOf<String, Any>("geolocations" to rows.map {
            hashMapOf<String, Any>(
                    "latitude" to it.latitude,
                    "longitude" to it.longitude,
                    "speed" to it.speed,
                    "course" to it.course,
                    "carrier_status" to it.carrierStatus,
                    "time" to it.time,
                    "logged_at" to it.loggedAt)
        })
        APIRouter.logService.postGeolocations(body).enqueue(object : Callback<List<Geolocation>> {
            override fun onResponse(call: Call<List<Geolocation>>, response: Response<List<Geolocation>>) {
                posting = false
                if (response.isSuccessful) rows.forEach { it.delete() }
            }

            override fun onFailure(call: Call<List<Geolocation>>, t: Throwable) {
                posting = false
            }
        })
    }

    companion object {
        private const val INTERVAL = 5 * 60 * 1000L
        private const val DISTANCE = 100f
    }
}
