/*
 * Pairs a color value with the resource id it came from, or with -1 when built from a bare color;
 * the context constructor and resolve read the color through ColorResolver.
 */
package app.ui.colors

import android.content.Context
import app.recycler.RecyclerViewHolder
import compat.ColorResolver

class ColorResource {

    var resId: Int = 0
    var color: Int = 0

    constructor(color: Int) {
        this.color = color
        this.resId = -1
    }

    constructor( color: Int,  resId: Int) {
        this.color = color
        this.resId = resId
    }

    // The flag only tells this overload apart from the (color, resId) one.
    constructor(resId: Int, color: Int, flag: Boolean) {
        this.resId = resId
        this.color = color
    }

    constructor(ctx: Context, resId: Int) {
        this.resId = resId
        this.color = ColorResolver.getColor(ctx, resId)
    }

    constructor() {
        this.resId = 0
        this.color = 0
    }

    fun resolve(ctx: Context) {
        color = ColorResolver.getColor(ctx, resId)
    }

    /**
     * Reuses both fields for the item view's position: resId takes its left edge and color takes
     * its top edge.
     */
    fun saveBounds(holder: RecyclerViewHolder) {
        val view = holder.itemView
        resId = view.getLeft()
        color = view.getTop()
        view.getRight()
        view.getBottom()
    }

}
