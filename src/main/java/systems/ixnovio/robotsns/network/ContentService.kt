/*
 * Declares the Retrofit calls for events, restaurants, articles and the user's favorites; each
 * gives a Call that runs only once the caller executes or enqueues it.
 */
package systems.ixnovio.robotsns.network

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

import systems.ixnovio.robotsns.model.Article
import systems.ixnovio.robotsns.model.Event
import systems.ixnovio.robotsns.model.Restaurant

interface ContentService {
    @GET("/api/v1/events")
    fun events(@Query("region") region: String): Call<List<Event>>

    @GET("/api/v1/events/favorites")
    fun favoritedEvents(): Call<List<Event>>

    @GET("/api/v1/restaurants")
    fun restaurants(@Query("location") location: String, @Query("keyword") keyword: String): Call<List<Restaurant>>

    @GET("/api/v1/restaurants/favorites")
    fun favoritedRestaurants(): Call<List<Restaurant>>

    @GET("/api/v1/articles")
    fun articles(@Query("code") code: String): Call<List<Article>>

    /**
     * Retrofit repeats the query parameter for each list item, so ["a", "b"] is sent as
     * identifiers=a&identifiers=b.
     */
    @GET("/api/v1/articles/list")
    fun articleList(@Query("identifiers") identifiers: List<String>): Call<List<Article>>

    /**
     * The body is {"identifier", "type_code"}, type_code being "event" or "restaurant".
     */
    @POST("/api/v1/favorites")
    fun postFavorite(@Body params: HashMap<String, String>): Call<Any>

    @HTTP(method = "DELETE", path = "/api/v1/favorites", hasBody = true)
    fun deleteFavorite(@Body params: HashMap<String, String>): Call<Any>
}
