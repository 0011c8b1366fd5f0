/*
 * Styles a SwitchCompat with no on/off text and with track and thumb drawables built from the
 * app's color palette. Two callable factories, one made from a shared corner radius array and one
 * from a padding dimension, turn palette shades into entries. ColorStateListBuilder combines those
 * entries into state lists keyed on checked, pressed and enabled. A night-mode check picks which
 * shades and which entries are used, and the results are cast to Drawable and set as the track and
 * thumb.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat

import app.ui.colors.ColorPalette
import app.ui.colors.ColorStateListBuilder
import app.ui.colors.addState
import app.ui.colors.primaryColors
import app.ui.colors.secondaryColors
import app.ui.colors.shade
import app.ui.colors.whiteLabel

import app.platform.compat.EditTextIntSetter

import app.datastore.ViewHolderCreator

class Toggle : SwitchCompat {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Empty labels and showText false keep the switch from drawing any text.
        textOn = ""
        textOff = ""
        showText = false
        switchMinWidth = resources.getDimensionPixelSize(2131166040)

        val switchPadding = resources.getDimensionPixelSize(2131166049)

        val whiteLabel = ColorPalette.whiteLabel(getContext())

        val cornerRadius = getContext().resources.getDimension(2131166103)

        val radiusArray = FloatArray(8) {
            cornerRadius
        }

        val withColorAndCornerRadius = ViewHolderCreator(radiusArray, 4)

        val withStrokeAndCornerRadius = EditTextIntSetter(switchPadding, 4)

        // Masking keeps only the night bits of uiMode before comparing.
        val nightMode =
            (getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        val secondaryColors = whiteLabel.secondaryColors

        val stateListTrackDrawable =
            if (nightMode) {
                // Night track has four entries, with one disabled entry shared by checked and
                // unchecked states. A pressed checked switch meets both the pressed and the plain
                // checked conditions, so the pressed entry is added ahead of the plain one.
                val builder = ColorStateListBuilder(1)
                builder.addState(withColorAndCornerRadius(whiteLabel.primaryColors().shade(4)), checked = false, enabled = true)
                builder.addState(withColorAndCornerRadius(whiteLabel.primaryColors().shade(3)), checked = true, pressed = true, enabled = true)
                builder.addState(withColorAndCornerRadius(whiteLabel.primaryColors().shade(2)), checked = true, enabled = true)
                builder.addState(withColorAndCornerRadius(secondaryColors.shade(3)), enabled = false)
                builder.build()
            } else {
                // Day track has six entries and splits disabled states by checked and pressed, as
                // it does enabled ones. Example: an enabled, checked, unpressed switch fails the
                // unchecked entry and the pressed entry, and lands on primary shade 2.
                val builder = ColorStateListBuilder(1)
                builder.addState(withColorAndCornerRadius(whiteLabel.primaryColors().shade(4)), checked = false, enabled = true)
                builder.addState(withColorAndCornerRadius(whiteLabel.primaryColors().shade(1)), checked = true, pressed = true, enabled = true)
                builder.addState(withColorAndCornerRadius(whiteLabel.primaryColors().shade(2)), checked = true, enabled = true)
                builder.addState(withColorAndCornerRadius(secondaryColors.shade(7)), checked = false, enabled = false)
                builder.addState(withColorAndCornerRadius(secondaryColors.shade(5)), checked = true, pressed = true, enabled = false)
                builder.addState(withColorAndCornerRadius(secondaryColors.shade(6)), checked = true, enabled = false)
                builder.build()
            }

        // Only the night theme uses a state list for the thumb
        val stateListThumbDrawable =
            if (nightMode) {
                // Disabled entries come first. Any enabled thumb, checked or not, uses secondary
                // shade 8, while a disabled thumb not matched by the unchecked or pressed entries
                // falls to shade 9.
                val builder = ColorStateListBuilder(1)
                builder.addState(withStrokeAndCornerRadius(secondaryColors.shade(5)), checked = false, enabled = false)
                builder.addState(withStrokeAndCornerRadius(secondaryColors.shade(6)), pressed = true, enabled = false)
                builder.addState(withStrokeAndCornerRadius(secondaryColors.shade(9)), enabled = false)
                builder.addState(withStrokeAndCornerRadius(secondaryColors.shade(8)), enabled = true)
                builder.build()
            } else {
                // The shade 9 that night mode keeps for disabled thumbs is used here for every
                // state.
                withStrokeAndCornerRadius(secondaryColors.shade(9))
            }

        // Both casts assume the builder and the thumb factory return Drawable instances.
        trackDrawable = stateListTrackDrawable as Drawable
        thumbDrawable = stateListThumbDrawable as Drawable
    }
}
