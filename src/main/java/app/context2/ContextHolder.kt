package app.context2

import android.content.Context

/**
 * Stores a [Context] instance.
 */
class ContextHolder(val context: Context)
