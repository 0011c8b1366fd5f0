/*
 * Resolves each color resource id into the MultiTypeHolder payload, keeping the ids so
 * resolveColors can re-resolve them against another context.
 */
package app.ui.colors

import android.content.Context
import app.encode.MultiTypeHolder
import compat.ColorResolver

class ColorArray(ctx: Context, vararg colorIds: Int) : MultiTypeHolder(
    *colorIds.map { ColorResolver.getColor(ctx, it) }.toIntArray()
) {

    val colorIds = colorIds

    fun resolveColors(ctx: Context) {
        payload = colorIds.map { ColorResolver.getColor(ctx, it) }.toIntArray()
    }
}
