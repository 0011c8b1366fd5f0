/*
 * Converts a StyledText into an Android SpannedString by appending each span's text in order. A
 * piece with attributes is wrapped in a SpannableString that carries one character style per
 * supported attribute across its whole length. Unsupported attributes are logged and skipped, and
 * the result is an immutable copy of the builder.
 */
package app.text

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import app.logging.Logger
import app.ui.colors.ColorPalette
import richtext.AccentColorAttribute
import richtext.ArgbColorAttribute
import richtext.StrikethroughAttribute
import richtext.StyleAttribute
import richtext.StyledText
import richtext.UnderlineAttribute

object SpannedTextBuilder {
    /**
     * Created on first use, so the logger is built only when an unsupported attribute appears.
     */
    private val logger by lazy { Logger.create(SpannedTextBuilder::class.java) }

    fun buildSpannedText(
        context: Context,
        spannableString: StyledText,
    ): SpannedString {
        val builder = SpannableStringBuilder()
        spannableString.spans.forEach { span ->
            val text = span.text
            val attributes = span.attributes
            val spannedString = when {
                // Text with no attributes is appended as is, with no SpannableString around it.
                attributes.isEmpty() -> text
                else -> SpannableString(text).apply {
                    // Style attributes are applied before the others
                    attributes.sortedWith(compareBy { it !is StyleAttribute }).forEach {
                        // Maps each attribute to a span; any attribute type not listed yields null
                        // and is logged below instead of throwing.
                        val style: CharacterStyle? = when (it) {
                            is StyleAttribute -> TextAppearanceSpan(
                                context,
                                when (it.style.ordinal) {
                                    // The style's ordinal picks one of eight fixed style resource
                                    // ids; an ordinal outside 0 to 7 throws
                                    // NoWhenBranchMatchedException.
                                    0 -> 2131952858
                                    1 -> 2131952859
                                    2 -> 2131952860
                                    3 -> 2131952861
                                    4 -> 2131952862
                                    5 -> 2131952863
                                    6 -> 2131952864
                                    7 -> 2131952865
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            )

                            is UnderlineAttribute -> UnderlineSpan()
                            is StrikethroughAttribute -> StrikethroughSpan()

                            is ArgbColorAttribute -> ForegroundColorSpan(it.argbColor)

                            is AccentColorAttribute -> ColorPalette.colorSource.getColors(context).let { palette ->
                                ForegroundColorSpan(
                                    when (it.color.ordinal) {
                                        // The palette is read each time an accent span is built,
                                        // and ordinals 0, 1 and 2 map to primary, secondary and
                                        // accent; any other ordinal throws.
                                        0 -> palette.primaryColorResource.color
                                        1 -> palette.secondaryColorResource.color
                                        2 -> palette.accentColorResource.color
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                )
                            }

                            else -> null
                        }
                        if (style != null) {
                            // Each span covers the whole piece, from 0 to its length;
                            // exclusive-exclusive means it does not stretch over text inserted at
                            // its edges.
                            setSpan(style, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            logger.log("Unsupported attribute on android used: $it")
                        }
                    }
                }
            }
            // Appending copies the piece's spans into the builder at its current end, so each
            // piece keeps only its own styling.
            builder.append(spannedString)
        }
        // Returns an immutable copy of the builder's text and spans.
        return SpannedString(builder)
    }
}
