/*
 * Setting enabled to false drops all three callbacks; dropped events are not buffered or replayed
 * later.
 */
package app.textfield

import android.text.Editable
import android.text.TextWatcher
import app.widget.TextChangeWatcher

// Forwards text change events to the wrapped watcher only while enabled.
class GatedTextWatcher(val watcher: TextChangeWatcher) : TextWatcher {
    var enabled = true

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (enabled) watcher.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is forwarded as an empty string here, while the other two callbacks pass
        // null through.
        if (enabled) watcher.onTextChanged(s ?: "", start, before, count)
    }

    override fun afterTextChanged(editable: Editable?) {
        if (enabled) watcher.afterTextChanged(editable)
    }
}
