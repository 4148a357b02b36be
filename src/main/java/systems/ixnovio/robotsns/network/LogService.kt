/*
 * Declares Retrofit endpoints that upload geolocations from a map body and fetch lifelogs with a
 * last_time query.
 */
package systems.ixnovio.robotsns.network

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import systems.ixnovio.robotsns.model.Geolocation
import systems.ixnovio.robotsns.model.LifeLog

interface LogService {
    @POST("/api/v2/geolocations")
    fun postGeolocations(@Body body: HashMap<String, Any>): Call<List<Geolocation>>

    @GET("/api/v1/lifelogs")
    fun lifelogs(@Query("last_time") latest: String?): Call<List<LifeLog>>
}
