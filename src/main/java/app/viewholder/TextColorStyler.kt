/*
 * Sets a text view's colour from a MessageStyle, using one of six colour schemes chosen by the
 * kind given at construction. Both constructors pass a resource ID to the superclass, together
 * with either an activity or a view. onItemBound runs on each bind: it casts the bound view to
 * TextView, then takes a colour from the current palette or from a colour resource and sets it.
 */
package app.viewholder

import android.app.Activity
import android.view.View
import android.widget.TextView
import compat.ColorResolver
import app.ui.colors.ColorPalette
import app.widget.AbstractItemBinder
import ui.contract.MessageStyle

class TextColorStyler : AbstractItemBinder {

    // Selects the color scheme applied for each style
    private val kind: Int

    constructor(activity: Activity, resourceId: Int, kind: Int) : super(activity, resourceId) {
        this.kind = kind
    }

    constructor(view: View, resourceId: Int, kind: Int) : super(view, resourceId) {
        this.kind = kind
    }

    /**
     * Colours are looked up again on every call and never cached in fields, so each bind reads the
     * palette as it is at that moment.
     */
    override fun onItemBound(style: MessageStyle) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the resource ID points to a view that is
                // not a TextView, and every branch below makes the same cast.
                val textView = view as TextView
                val context = textView.context
                val palette = ColorPalette.colorSource.getColors(context)
                // Exhaustive over MessageStyle, so adding a style breaks compilation here until it
                // gets a color.
                val color = when (style) {
                    MessageStyle.NORMAL -> palette.textColors.getColorAt(5)
                    MessageStyle.SUCCESS -> palette.strokeColorResource.color
                    MessageStyle.ERROR -> palette.hintColorResource.color
                }
                textView.setTextColor(color)
            }
            1 -> {
                val textView = view as TextView
                // For example, SUCCESS and NORMAL both take the else path here and get the same
                // light-palette colour. Only ERROR is set apart.
                val color = if (style == MessageStyle.ERROR) {
                    ColorResolver.getColor(textView.context, 2131099676)
                } else {
                    ColorPalette.colorSource.getColors(textView.context).getLightPalette().getColorAt(2)
                }
                textView.setTextColor(color)
            }
            2 -> {
                val textView = view as TextView
                // Only ERROR reads the palette. The other styles take the default colour of the
                // resolved resource, and the !! throws if that lookup returns null.
                val defaultColor = when (style) {
                    MessageStyle.ERROR -> ColorPalette.colorSource.getColors(textView.context).hintColorResource.color
                    else -> ColorResolver.resolveColor(textView.context, 2131100535)!!.defaultColor
                }
                textView.setTextColor(defaultColor)
            }
            3 -> {
                val textView = view as TextView

                // NORMAL falls through to the else. That resource is also the one kind 4 uses for
                // ERROR.
                val resource = when (style) {
                    MessageStyle.SUCCESS -> 2131099678
                    MessageStyle.ERROR -> 2131099676
                    else -> 2131100594
                }

                textView.setTextColor(ColorResolver.getColor(textView.context, resource))
            }
            4 -> {
                val textView = view as TextView
                // This is the reverse of kind 3's NORMAL case: here the shared resource is used
                // only for ERROR, and every other style gets the palette stroke colour.
                val color = if (style == MessageStyle.ERROR) {
                    ColorResolver.getColor(textView.context, 2131100594)
                } else {
                    ColorPalette.colorSource.getColors(textView.context).strokeColorResource.color
                }
                textView.setTextColor(color)
            }
            else -> {
                val textView = view as TextView
                // Any kind outside 0 to 4 lands here, negative values included. ERROR shares its
                // resource with kinds 1 and 3, and the other styles take text colour entry 3.
                val color = if (style == MessageStyle.ERROR) {
                    ColorResolver.getColor(textView.context, 2131099676)
                } else {
                    ColorPalette.colorSource.getColors(textView.context).textColors.getColorAt(3)
                }
                textView.setTextColor(color)
            }
        }
    }
}
