/*
 * Event payload with the prev and next TabPage of a change.
 */
package systems.ixnovio.robotsns.event

import systems.ixnovio.robotsns.view.main.TabPage

class TabPageChangedEvent(val prev: TabPage, val next: TabPage)
