package helpers

import android.content.Context

/**
 * Holds the context that the lazily built helpers of a screen work with.
 */
class ContextHelper(val context: Context)
