/*
 * Callable that creates a new RenderScript context from the given Context on every call.
 */
package app.image

import android.content.Context
import android.renderscript.RenderScript

public object RenderScriptFactory : (Context) -> RenderScript {
    override fun invoke(context: Context): RenderScript {
        return RenderScript.create(context)
    }
}
