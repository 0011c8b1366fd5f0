// Stand-in for emoji2-views-helper's EmojiTextWatcher (androidx.emoji2:emoji2-views-helper; package-private in the served 1.2.0).
package emoji

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

/** Replaces emoji in what is typed into [editText] with EmojiCompat's spans, once EmojiCompat is loaded. */
class EmojiTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (editText.isInEditMode || s !is Spannable || before > count) {
            return
        }
        if (!EmojiCompat.isConfigured()) {
            return
        }
        val compat = EmojiCompat.get()
        if (compat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            compat.process(s, start, start + count)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
