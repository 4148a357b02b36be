package systems.ixnovio.robotsns.data

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.model.Profile
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.ProfileResponse
import systems.ixnovio.robotsns.network.accountService

/**
 * Keeps the stored Profile the server's. The profile endpoint answers a PATCH without changes
 * with the current profile, which is how it is fetched.
 */
object ProfileRepository {
    fun refresh(context: Context?) {
        APIRouter.accountService.postProfiles(hashMapOf()).enqueue(object : Callback<ProfileResponse> {
            override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
                response.body()?.profile?.let { update(it) }
            }

            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
            }
        })
    }

    fun update(profile: Profile) {
        profile.save()
    }
}
