/*
 * Callbacks a MessageView raises; link clicks do nothing by default.
 */
package systems.ixnovio.robotsns.view.home.dialogue

import android.net.Uri

interface MessageViewListener {

    fun onMessageLinkClicked(view: MessageView, uri: Uri) {}
    fun onMessageAnimationFinished(view: MessageView)
}
