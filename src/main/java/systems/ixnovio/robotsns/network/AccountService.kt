/*
 * Retrofit endpoint declarations for account startup, takeover, registration, profile updates and
 * device registration. Each path starts with a slash, so it resolves against the host of the
 * Retrofit base URL rather than the base URL's path.
 */
package systems.ixnovio.robotsns.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.Query
import systems.ixnovio.robotsns.model.Account

interface AccountService {
    @POST("/api/v1/startups/takeover")
    fun takeover(@Body body: HashMap<String, String>): Call<Account>

    @POST("/api/v1/accounts")
    fun registerAccount(@Body body: HashMap<String, String>): Call<RegisterResponse>

    @POST("/api/v1/startups")
    fun userId(): Call<Account>

    @PATCH("/api/v1/profiles")
    fun postProfiles(@Body body: HashMap<String, Any?>): Call<ProfileResponse>

    /**
     * Retrofit leaves a null token out of the query string, and osType defaults to android.
     */
    @POST("/api/v1/devices")
    fun postDevices(@Query("token") token: String?, @Query("os_type") osType: String = "android"): Call<Unit>
}
