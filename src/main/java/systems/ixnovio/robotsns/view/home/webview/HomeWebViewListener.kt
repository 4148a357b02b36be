/*
 * Callback a HomeWebView owner implements to learn that finish was pressed.
 */
package systems.ixnovio.robotsns.view.home.webview

interface HomeWebViewListener {
    fun onFinishWebViewClicked()
}
