package app.context

import android.content.Context

/** The context the in-app update client is built on (the application's, so it outlives any screen). */
class UpdateContext(@JvmField val context: Context)
