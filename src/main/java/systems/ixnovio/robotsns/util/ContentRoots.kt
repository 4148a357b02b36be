package systems.ixnovio.robotsns.util

import android.app.Activity
import android.support.v4.app.Fragment
import android.view.ViewGroup

/**
 * The activity's content root (android.R.id.content), where overlay views are added.
 */
fun rootOf(activity: Activity): ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!

fun rootOf(fragment: Fragment) = rootOf(fragment.requireActivity())
