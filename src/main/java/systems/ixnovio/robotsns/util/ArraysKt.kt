/*
 * Returns a random element of the array, or null if it is empty.
 */
package systems.ixnovio.robotsns.util

import java.util.Random

fun <T> Array<T>.sample(): T? = when (size) {
    0 -> null
    else -> {
        this[Random().nextInt(size)]
    }
}
