/*
 * Callbacks through which a HomeFragment learns its page index, asks the host to change pages and
 * reports a changed comment.
 */
package systems.ixnovio.robotsns.view.home

import android.support.v4.app.Fragment
import systems.ixnovio.robotsns.model.Comment

interface HomeFragmentListener {
  fun indexOfView(fragment: HomeFragment): Int
  fun isCurrentView(fragment: HomeFragment): Boolean
  fun toPrevPage(fragment: Fragment)
  fun toNextPage(fragment: Fragment)
  fun onCommentUpdated(comment: Comment)
}
