package systems.ixnovio.robotsns.util

import com.google.gson.JsonObject

/**
 * Copies other's entries over this object's; nested objects are merged key by key, anything else
 * is replaced. A null other changes nothing.
 */
fun JsonObject.merge(other: JsonObject?) {
    other?.entrySet()?.forEach { (key, value) ->
        val current = get(key)
        if (current != null && current.isJsonObject && value.isJsonObject) {
            current.asJsonObject.merge(value.asJsonObject)
        } else {
            add(key, value)
        }
    }
}
