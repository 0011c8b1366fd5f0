package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Loads drawables through AppCompat, so vector drawables load on every platform level. */
object DrawableLoader {

    @JvmStatic
    fun getDrawable(context: Context, drawableRes: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableRes)
}
