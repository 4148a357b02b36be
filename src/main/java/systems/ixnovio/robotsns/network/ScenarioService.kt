/*
 * Declares the Retrofit calls that fetch scenarios (first run, robot, questioning, weather,
 * schedule), post answers, send robot actions and add a robot; most return a Scenario.
 */
package systems.ixnovio.robotsns.network

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import systems.ixnovio.robotsns.model.Scenario

interface ScenarioService {
    @GET("/api/v1/first_scenarios")
    fun firstScenarios(): Call<Scenario>

    @GET("/api/v1/scenarios")
    fun scenarios(@Query("code") robotCode: String): Call<Scenario>

    @GET("/api/v1/scenarios/questioning")
    fun questioningScenarios(@Query("code") robotCode: String, @Query("questioning_type") questioningType: String): Call<Scenario>

    @GET("/api/v1/scenarios/weather")
    fun weatherScenarios(@QueryMap params: HashMap<String, Any>): Call<Scenario>

    @POST("/api/v1/scenarios/schedule")
    fun scheduleScenarios(@Body params: HashMap<String, Any>): Call<Scenario>

    @POST("/api/v1/first_scenarios/answers")
    fun postFirstAnswers(@Body params: HashMap<String, Any>): Call<AnswersResponse>

    @POST("/api/v1/answers")
    fun postAnswers(@Body params: HashMap<String, Any>): Call<AnswersResponse>

    @POST("/api/v1/robot_actions")
    fun robotAction(@Body params: Map<String, @JvmSuppressWildcards Any>): Call<Scenario>

    @POST("/api/v1/user_robots")
    fun addRobot(@Body params: Map<String, String>): Call<Scenario>
}
