package tasks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Posted work that shows the soft keyboard; kind 10 focuses [editText] (the input of [owner]) and
 * opens the keyboard for it, skipped when the owner has left the window in the meantime.
 */
class KeyboardShowTask(
    val kind: Int,
    val editText: EditText,
    val owner: View
) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                if (!owner.isAttachedToWindow) return
                editText.requestFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> throw IllegalStateException("no keyboard task of kind $kind")
        }
    }
}
