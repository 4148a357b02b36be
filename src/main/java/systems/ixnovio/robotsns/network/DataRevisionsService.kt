/*
 * Declares one Retrofit GET for the latest data revisions, sent only when the Call runs.
 */
package systems.ixnovio.robotsns.network

import retrofit2.Call
import retrofit2.http.GET

interface DataRevisionsService {
    @GET("/uploads/data_revisions/latest")
    fun dataRevisions(): Call<DataRevisionsResponse>
}
