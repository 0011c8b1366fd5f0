package app.spans

import android.content.Context
import android.content.res.Configuration

/**
 * A helper of the given kind; ThemeColors holds one (kind 2) to tell night mode from the
 * context it is given.
 */
class SpanTarget(val kind: Int) {

    /** True when the context's configuration has the night bit of uiMode set. */
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
