// Stand-in for emoji2's UnprecomputeTextOnModificationSpannable (androidx.emoji2 internals): a spannable copy of the text that the emoji spans are set on.
package app.text

import android.text.SpannableStringBuilder

/** The text being processed, with the spans set on it so far. */
class SpannableHolder(text: CharSequence) : SpannableStringBuilder(text)
