/*
 * Reads a text file from the app's assets and parses it as a JSON object.
 */
package systems.ixnovio.robotsns.util

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object FileUtil {
    fun loadJson(context: Context, path: String): JsonObject? {
        var json = ""
        val stream = context.assets.open(path)
        stream.bufferedReader().use {
            json = it.readText()
        }
        // asJsonObject throws when the top-level JSON value is not an object.
        return JsonParser().parse(json).asJsonObject
    }
}
