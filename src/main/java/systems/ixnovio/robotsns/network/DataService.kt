/*
 * Declares Retrofit GET endpoints for datasets, robots, client configs and animation, audio and
 * wallpaper assets, each returning an unsent Call.
 */
package systems.ixnovio.robotsns.network

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

import systems.ixnovio.robotsns.model.Datasets

interface DataService {
    @GET("/api/v1/datasets")
    fun datasets(@Query("questioning_type_version") questioningTypeVersion: Int = 2): Call<Datasets>

    @GET("/api/v1/robots")
    fun robots(): Call<RobotsResponse>

    @GET("/api/v1/client_configs")
    fun configs(@QueryMap params: HashMap<String, Any>): Call<Configs>

    @GET("/api/v1/animations")
    fun animationAssets(): Call<AnimationAssetsResponse>

    @GET("/api/v1/audios")
    fun audioAssets(): Call<AudioAssetsResponse>

    @GET("/api/v1/wallpapers")
    fun wallpaperAssets(): Call<WallpaperAssetsResponse>
}
