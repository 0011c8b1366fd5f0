/*
 * Passes each text change, as a String, to a listener held by the owner. Mode 0 uses a
 * TextFieldBinding's focusListener, and any other mode uses a TextFieldWidget's
 * validationListener.
 */
package app.widget

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(
    val owner: ViewField,
    val mode: Int
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                val binding = owner as TextFieldBinding
                // A change is forwarded only while updatingFromValue is true; otherwise, or when
                // the listener is null, it is dropped.
                if (binding.updatingFromValue) {
                    val listener = binding.focusListener
                    if (listener != null) {
                        val text = s.toString()
                        listener.accept(text)
                    }
                }
            }
            else -> {
                val widget = owner as TextFieldWidget
                // Here a change is forwarded only while suppressListener is true.
                if (widget.suppressListener) {
                    val listener = widget.validationListener
                    if (listener != null) {
                        val text = s.toString()
                        listener.accept(text)
                    }
                }
            }
        }
    }

    /**
     * Only onTextChanged acts, and this callback and the next one do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
