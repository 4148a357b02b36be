package systems.ixnovio.robotsns.view.home.content

import android.support.v4.app.Fragment
import systems.ixnovio.robotsns.view.home.HomeFragment

// The content steps in the call form the restaurant list uses, and the layout values read as properties.
fun loadingContentsStart(fragment: HomeFragment) = fragment.loadingContentsStart()
fun loadingContentsEnd(fragment: HomeFragment) = fragment.loadingContentsEnd()
fun onFailedLoadContents(fragment: HomeFragment) = fragment.onFailedLoadContents()
fun contentLayoutParams(fragment: HomeFragment) = fragment.contentLayoutParams()
fun contentInsetParams(fragment: HomeFragment) = fragment.contentInsetParams()
fun <T: Fragment> showContentPagerFragment(fragment: HomeFragment, content: T) = fragment.showContentPagerFragment(content)
val HomeFragment.contentLayoutParams get() = contentLayoutParams()
val HomeFragment.contentInsetParams get() = contentInsetParams()
