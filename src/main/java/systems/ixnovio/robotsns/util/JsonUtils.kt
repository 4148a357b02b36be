package systems.ixnovio.robotsns.util

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtils {
    /**
     * The API's JSON: snake_case names and ISO 8601 dates, e.g. "2024-05-01T09:00:00+09:00".
     */
    val defaultGson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            .create()
}
