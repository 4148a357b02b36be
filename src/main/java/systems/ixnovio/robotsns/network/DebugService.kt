/*
 * Declares Retrofit debug endpoints that delete a user robot, patch profiles from a map body and
 * skip the first scenario.
 */
package systems.ixnovio.robotsns.network

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface DebugService {
    /**
     * Call<Void> discards any response body, so only the status matters.
     */
    @DELETE("/api/v1/debugs/user_robots")
    fun debugsDeleteUserRobots(@Query("robot_id") robotId: String): Call<Void>

    @PATCH("/api/v1/debugs/profiles")
    fun patchProfiles(@Body body: HashMap<String, Any>): Call<ProfileResponse>

    @POST("/api/v1/debugs/first_scenarios/skip")
    fun skipFirstScenario(): Call<Void>
}
