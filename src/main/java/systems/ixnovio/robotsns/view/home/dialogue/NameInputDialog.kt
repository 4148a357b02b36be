/*
 * A single-line text prompt built as an AlertDialog. Callers set the title, hint, starting text
 * and OK listener before showing the fragment, and onCreateDialog reads those fields once. The
 * input field is kept so that the OK listener can read what was typed through getEditText.
 */
package systems.ixnovio.robotsns.view.home.dialogue

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.widget.EditText

/**
 * Asks for a name in one line of text.
 */
class NameInputDialog : DialogFragment() {
    private var titleText = ""
    private var placeHolder = ""
    private var defaultText: String? = null
    private var positiveListener: DialogInterface.OnClickListener? = null
    /**
     * Null until onCreateDialog runs; after that it holds the field shown in the dialog.
     */
    private var editText: EditText? = null

    fun setTitleText(text: String) { titleText = text }
    fun setPlaceHolder(text: String) { placeHolder = text }
    fun setDefaultText(text: String?) { defaultText = text }
    fun setPositiveListener(listener: DialogInterface.OnClickListener) { positiveListener = listener }
    fun getEditText(): EditText? = editText

    /**
     * Values set after this point do not reach the dialog that is already built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            hint = placeHolder
            setSingleLine()
            setText(defaultText)
        }
        editText = input
        return AlertDialog.Builder(requireContext())
            .setTitle(titleText)
            .setView(input)
            .setPositiveButton("OK", positiveListener)
            .setNegativeButton("キャンセル", null)
            .create()
    }
}
