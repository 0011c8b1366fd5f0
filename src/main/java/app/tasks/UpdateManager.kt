package app.tasks

import android.content.Context

/** The in-app update manager: the app's context and the service its update-info requests go to. */
class UpdateManager(@JvmField val context: Context, @JvmField val service: UpdateService)
