/*
 * Wraps a TextChangeWatcher as a TextWatcher whose callbacks can be switched off. While enabled is
 * false, all three events are dropped, not queued, so edits made in that window never reach the
 * delegate.
 */
package app.platform.compat

import android.text.Editable
import android.text.TextWatcher
import app.widget.TextChangeWatcher

class ToggleableTextWatcher constructor(
    textWatcher: TextChangeWatcher
) : TextWatcher {
    val delegate: TextWatcher = textWatcher
    /**
     * Read at each callback, so a change takes effect on the next event; toggling it between
     * beforeTextChanged and afterTextChanged splits one edit's pair.
     */
    var enabled = true

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (enabled) delegate.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (enabled) delegate.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        if (enabled) delegate.afterTextChanged(s)
    }
}
