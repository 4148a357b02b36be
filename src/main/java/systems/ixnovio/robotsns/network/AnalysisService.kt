package systems.ixnovio.robotsns.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

import systems.ixnovio.robotsns.model.Analysis
import systems.ixnovio.robotsns.model.AnalysisCategory

interface AnalysisService {
    @GET("/api/v1/analyses/categories")
    fun analysesCategory(@Query("name") categoryName: String): Call<AnalysisCategory>

    /**
     * The user's analysis (levels and comments of the three categories).
     */
    @GET("/api/v1/analyses")
    fun analyses(): Call<Analysis>
}
