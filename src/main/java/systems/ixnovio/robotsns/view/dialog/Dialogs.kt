/*
 * Builds alert dialogs whose only button closes them. Each function returns the dialog unshown, so
 * callers must call show().
 */
package systems.ixnovio.robotsns.view.dialog

import android.content.Context
import android.support.v7.app.AlertDialog

/**
 * ダイアログ生成のヘルパーメソッド。
 */
fun createAlertDialog(context: Context, title: String?, message: String?): AlertDialog {
    // With a null click listener, the button keeps only its default behaviour of dismissing the
    // dialog.
    return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("確認", null)
            .create()
}

/**
 * "通信エラー" 用ダイアログの生成。
 */
fun createNetworkErrorDialog(context: Context,
                             title: String? = "通信エラー",
                             message: String? = "通信環境を確認してください"): AlertDialog {
    // Passing explicit values overrides the fixed network-error texts.
    return createAlertDialog(context, title, message)
}

/**
 * The network-error dialog in the extension form the billing controller calls.
 */
@JvmName("createAlertDialogFor")
fun Context.createAlertDialog() = createNetworkErrorDialog(this)
