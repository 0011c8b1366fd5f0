package app.receiver

import android.content.Context

/**
 * Holds the context that broadcast receivers are registered with.
 */
open class ReceiverHost(@JvmField val context: Context)
