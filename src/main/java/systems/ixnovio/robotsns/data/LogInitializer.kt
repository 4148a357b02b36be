package systems.ixnovio.robotsns.data

import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.select
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import systems.ixnovio.robotsns.model.LifeLog
import systems.ixnovio.robotsns.model.LifeLog_Table
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.logService

/**
 * Brings the lifelogs newer than the latest stored one from the server into the database, and
 * tells waiters when that is done (with the error, or null).
 */
object LogInitializer {
    private var loaded = false
    private var error: Throwable? = null
    private val waiters = mutableListOf<(Throwable?) -> Unit>()

    fun initialize() {
        loaded = false
        val latest = (select from LifeLog::class).orderBy(LifeLog_Table.date, false).queryList().firstOrNull()?.date
        APIRouter.logService.lifelogs(latest).enqueue(object : Callback<List<LifeLog>> {
            override fun onResponse(call: Call<List<LifeLog>>, response: Response<List<LifeLog>>) {
                if (response.isSuccessful) {
                    response.body()?.forEach { it.save() }
                    finish(null)
                } else {
                    finish(HttpException(response))
                }
            }

            override fun onFailure(call: Call<List<LifeLog>>, t: Throwable) {
                finish(t)
            }
        })
    }

    /** Runs callback now if loading has ended, else when it ends. */
    fun whenLoaded(callback: (Throwable?) -> Unit) {
        if (loaded) callback(error) else waiters.add(callback)
    }

    private fun finish(error: Throwable?) {
        this.error = error
        loaded = true
        val callbacks = waiters.toList()
        waiters.clear()
        callbacks.forEach { it(error) }
    }
}
