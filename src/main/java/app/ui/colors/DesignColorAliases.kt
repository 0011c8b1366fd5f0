package app.ui.colors

import android.content.Context
import android.content.res.ColorStateList
import app.encode.MultiTypeHolder
import app.support2.ThemeProvider

// The names under which the design widgets (TextFieldLayout, Toggle) read the shared palette and
// the state-list builders.

/** The provider of the palette for a context; the same one that the colour getters use. */
val ColorPalette.Companion.theme: ThemeProvider
    get() = colorSource

/** The palette of the given context. */
fun ThemeProvider.colors(context: Context): ColorPalette = getColors(context)

/** The shared palette of the white-label build for the given context. */
fun ColorPalette.Companion.whiteLabel(context: Context): ColorPalette = colorSource.getColors(context)

/** The neutral shades: the nine text colours. */
val ColorPalette.neutral: MultiTypeHolder
    get() = textColors

/** The neutral shades under the name the toggles use. */
val ColorPalette.secondaryColors: MultiTypeHolder
    get() = textColors

/** The accent shades: the brand (primary) palette. */
fun ColorPalette.accent(): MultiTypeHolder = primaryColors

/** The brand shades. */
fun ColorPalette.primaryColors(): MultiTypeHolder = primaryColors

/** The colour at [index], counted from 0. */
fun MultiTypeHolder.color(index: Int): Int = getColorAt(index)

/** The colour at [index], counted from 0, under the name the compat drawables use. */
fun MultiTypeHolder.colorAt(index: Int): Int = getColorAt(index)

/** Shade [number] of the palette, counted from 1 (shade 1 is the first colour). */
fun MultiTypeHolder.shade(number: Int): Int = getColorAt(number - 1)

/** Hint colours of an edit text. */
fun ThemeColors.hintTextColors(context: Context): ColorStateList = getHintColor(context)

/** Text colours of an edit text. */
fun ThemeColors.hintColor(context: Context): ColorStateList = getSurfaceColor(context)

/** Colours of primary text, such as a field's label. */
fun ThemeColors.textPrimaryColor(context: Context): ColorStateList = getPrimaryColor(context)

/** Colours of secondary text, such as a field's assistive text. */
fun ThemeColors.textSecondaryColor(context: Context): ColorStateList = getSecondaryColor(context)

/** Adds [value] for the given state flags; see [StateListHelper.addStateSpec]. */
fun StateListHelper<*>.add(
    value: Any?,
    enabled: Boolean? = null,
    pressed: Boolean? = null,
    focused: Boolean? = null,
    checked: Boolean? = null,
    selected: Boolean? = null,
    activated: Boolean? = null
) = addStateSpec(value!!, enabled, pressed, focused, checked, selected, activated)

/** Same as [add]. */
fun StateListHelper<*>.addState(
    value: Any?,
    enabled: Boolean? = null,
    pressed: Boolean? = null,
    focused: Boolean? = null,
    checked: Boolean? = null,
    selected: Boolean? = null,
    activated: Boolean? = null
) = addStateSpec(value!!, enabled, pressed, focused, checked, selected, activated)

/** Adds [value] for exactly the given state attributes. */
fun StateListHelper<*>.addStates(value: Any?, states: IntArray) = addStateArray(value!!, *states)
