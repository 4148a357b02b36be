/*
 * Marker interface with no members.
 */
package systems.ixnovio.robotsns.view.home.content

interface ContentPagerFragmentListener {
}
