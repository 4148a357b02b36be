/*
 * Converts a size in density-independent units to pixels and drops the fraction, so 10.5f at
 * density 1.5 gives 15.
 */
package systems.ixnovio.robotsns.util

import android.content.Context

private fun getDensity(context: Context): Float {
    return context.resources.displayMetrics.density
}

fun Float.toPixel(context: Context): Int {
    return (this * getDensity(context)).toInt()
}
