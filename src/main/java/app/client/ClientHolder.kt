package app.client

import app.map.ImageCache
import app.permissions.PermissionRequester
import app.support.ListenerRef

/**
 * The order screen's client of the saved-place shortcuts (built over its prompts, kind 3): the
 * shortcuts published now ([permissions]), which also take, as its listener, the id of a stale one
 * to remove (CallbackConsumer's default kind).
 */
class ClientHolder(@JvmField val source: Any?, @JvmField val kind: Int) : ListenerRef() {
    @JvmField val permissions = PermissionRequester(ImageCache.appContext)

    init {
        listener = permissions
    }
}
