/*
 * Rejects an edit when the resulting text would not fully match a regex. The mode decides where
 * the pattern comes from: 0 uses owner itself as a Pattern, 1 uses a TextFieldBinding's
 * validationPattern, and any other mode uses a TextFieldWidget's messagePattern. A null pattern in
 * the last two modes accepts every edit.
 */
package app.widget

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class PatternInputFilter(
    val owner: Any,
    val mode: Int
) : InputFilter {

    override fun filter(
        s: CharSequence,
        start: Int,
        end: Int,
        dst: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        when (mode) {
            0 -> {
                val pattern = owner as Pattern
                val builder = StringBuilder(dst)
                val inserted = s.subSequence(start, end).toString()
                // Builds the text as it would read after the edit. Example: dst "12", dstart =
                // dend = 2 and inserted "a" give "12a".
                val filtered = builder.replace(dstart, dend, inserted)
                if (!pattern.matcher(filtered).matches()) {
                    // Returning the replaced range of dst swaps the old text back in, so the field
                    // stays unchanged; spans are kept when the source is Spanned. Returning null
                    // accepts the edit as typed.
                    return if (s is Spanned) dst.subSequence(dstart, dend)
                    else dst.subSequence(dstart, dend).toString()
                }
                return null
            }
            1 -> {
                val owner = owner as TextFieldBinding
                val pattern = owner.validationPattern
                if (pattern != null) {
                    val builder = StringBuilder(dst)
                    val inserted = s.subSequence(start, end).toString()
                    val filtered = builder.replace(dstart, dend, inserted)
                    if (!pattern.matcher(filtered).matches()) {
                        return if (s is Spanned) dst.subSequence(dstart, dend)
                        else dst.subSequence(dstart, dend).toString()
                    }
                }
                return null
            }
            else -> {
                val owner = owner as TextFieldWidget
                val pattern = owner.messagePattern
                if (pattern != null) {
                    val builder = StringBuilder(dst)
                    val inserted = s.subSequence(start, end).toString()
                    val filtered = builder.replace(dstart, dend, inserted)
                    if (!pattern.matcher(filtered).matches()) {
                        return if (s is Spanned) dst.subSequence(dstart, dend)
                        else dst.subSequence(dstart, dend).toString()
                    }
                }
                return null
            }
        }
    }
}
