/*
 * Holds one shared LazyFunction that obtains a RenderScript from a Context through
 * RenderScriptFactory.
 */
package app.image

import android.content.Context
import android.renderscript.RenderScript
import app.util.async.LazyFunction

public object ImageConstants {
    private val TAG: String = NV21Image::class.java.simpleName
    public val renderScriptLazy: LazyFunction<Context, RenderScript> = LazyFunction(RenderScriptFactory)
}
