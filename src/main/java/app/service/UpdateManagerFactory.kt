package app.service

import app.context.UpdateContext
import app.tasks.UpdateManager
import app.tasks.UpdateService

/** Makes the update manager for the component's context once, and hands out that one after. */
class UpdateManagerFactory(private val updateContext: UpdateContext) {
    private var manager: UpdateManager? = null

    @Synchronized
    fun provide(): Any {
        val existing = manager
        if (existing != null) return existing
        val context = updateContext.context
        val created = UpdateManager(context, UpdateService(context))
        manager = created
        return created
    }
}
