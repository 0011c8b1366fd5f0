/*
 * A ModelManager subclass whose createFetcher ignores the context and builds a new
 * ClientFactory(1) on each call; the shared instance uses id 11.
 */
package app.anchors

import android.content.Context
import app.anchors.ModelManager as AbstractHelper

class ContextFactory(id: Int) : AbstractHelper<ClientFactory?>(id) {
    override fun createFetcher(context: Context): ClientFactory {
        return ClientFactory(1)
    }

    companion object {
        @JvmField
        val instance = ContextFactory(11)
    }
}
