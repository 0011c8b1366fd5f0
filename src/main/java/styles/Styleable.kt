package styles

import com.lanviren.taxi.design.R

/**
 * Attribute sets that the design's custom views read with obtainStyledAttributes. Each array is
 * in ascending id order (framework attributes first), so the callers' indexes are positions here.
 */
object Styleable {

    /** maxLines, singleLine, maxLength, digits, inputType. */
    @JvmField
    val TextField = intArrayOf(
        android.R.attr.maxLines,
        android.R.attr.singleLine,
        android.R.attr.maxLength,
        android.R.attr.digits,
        android.R.attr.inputType,
    )

    /** enabled, hint, maxLines, singleLine, maxLength, digits, inputType, label, mode. */
    @JvmField
    val textField = intArrayOf(
        android.R.attr.enabled,
        android.R.attr.hint,
        android.R.attr.maxLines,
        android.R.attr.singleLine,
        android.R.attr.maxLength,
        android.R.attr.digits,
        android.R.attr.inputType,
        R.attr.dwTextFieldLabel,
        R.attr.dwTextFieldMode,
    )

    /** The tint's theme colour attribute by day, then by night. */
    @JvmField
    val ImageView = intArrayOf(R.attr.dwImageTint, R.attr.dwImageTintNight)

    /** The text's theme colour attribute by day, then by night. */
    @JvmField
    val textView = intArrayOf(R.attr.dwTextColorAttr, R.attr.dwTextColorAttrNight)

    /** enabled, src (icon), text, icon (fallback). */
    @JvmField
    val IconTextButton = intArrayOf(
        android.R.attr.enabled,
        android.R.attr.src,
        android.R.attr.text,
        R.attr.dwButtonIcon,
    )

    /**
     * letterSpacing, lineHeight, lineHeight (Material's): a text appearance's line height, the
     * framework's first (indexes 1 and 2).
     */
    @JvmField
    val LINE_HEIGHT_ATTRS = intArrayOf(
        android.R.attr.letterSpacing,
        android.R.attr.lineHeight,
        R.attr.lineHeight,
    )

    /** The progress colour. */
    @JvmField
    val InfinityProgress = intArrayOf(android.R.attr.color)
}
