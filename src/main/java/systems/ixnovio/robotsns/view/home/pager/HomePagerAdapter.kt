/*
 * Builds the home pages on top of IdentifiedPagerAdapter, which holds the page keys. Each robot
 * code gets a HomeFragment, and each key in keys gets a HomeFactoryFragment. Page objects from the
 * base class are mapped by identity to their key and fragment. Fragment adds and removes from one
 * update are gathered in a single transaction that finishUpdate commits.
 */
package systems.ixnovio.robotsns.view.home.pager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.view.ViewGroup
import com.talvirel.pager.IdentifiedPagerAdapter
import java.util.IdentityHashMap
import systems.ixnovio.robotsns.view.home.HomeFactoryFragment
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.HomeFragmentListener

/**
 * One HomeFragment per robot code, then one page per fixed key. Pages keep their identity when
 * robots are inserted or removed.
 */
class HomePagerAdapter(private val fragmentManager: FragmentManager, codes: MutableList<String>) :
    IdentifiedPagerAdapter<String>(codes) {

    var listener: HomeFragmentListener? = null
    var currentFragment: Fragment? = null
        private set

    // Page object of the base class -> its key and fragment.
    private val pages = IdentityHashMap<Any, Pair<String, Fragment>>()
    private var transaction: FragmentTransaction? = null

    /**
     * Scans the live pages for the key at this position; a page that has not been instantiated yet
     * gives null.
     */
    fun getFragment(position: Int): Fragment? {
        if (position !in 0 until count) return null
        val key = getItem(position)
        return pages.values.firstOrNull { it.first == key }?.second
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        val key = getItem(position)
        val fragment = if (key in keys) {
            // The listener is copied when the fragment is created, so a later change of listener
            // reaches only pages made after it.
            HomeFactoryFragment().also { it.listener = listener }
        } else {
            HomeFragment.newInstance(key).also { it.listener = listener }
        }
        pages[item] = Pair(key, fragment)
        (transaction ?: fragmentManager.beginTransaction().also { transaction = it }).add(container.id, fragment)
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = pages.remove(item)?.second ?: return
        (transaction ?: fragmentManager.beginTransaction().also { transaction = it }).remove(fragment)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        currentFragment = pages[item]?.second
    }

    /**
     * Commits every add and remove gathered since the last update at once, then clears the
     * transaction so the next update starts a new one.
     */
    override fun finishUpdate(container: ViewGroup) {
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }

    /**
     * A fragment has no view until its add is committed, so this is false before finishUpdate.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = pages[item]?.second?.view === view

    companion object {
        val keys = listOf("store")
    }
}
