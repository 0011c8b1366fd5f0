package app.tasks

import app.context.UpdateContext
import app.service.UpdateManagerFactory

/** The in-app update client's component, built once per process (UpdateRegistry.component). */
class UpdateComponent(updateContext: UpdateContext) {
    /** Makes the update manager, the same one each time. */
    @JvmField
    val delegate = UpdateManagerFactory(updateContext)
}
