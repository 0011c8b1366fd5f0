package app.support

import android.content.Context

/**
 * Hands out the context it was built with (CoreProviderFactory index 16).
 */
class ContextProvider(@JvmField val context: Context)
