/*
 * Posts an Android purchase as a map body serialized by the converter, returning PurchaseResponse.
 */
package systems.ixnovio.robotsns.network

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PurchaseService {
    @POST("/api/v1/purchase/android")
    fun purchase(@Body params: HashMap<String, Any>): Call<PurchaseResponse>
}
