@file:JvmName("FragmentKt")

package systems.ixnovio.robotsns.util

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's root view; support library 28 has no Fragment.requireView().
 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")
