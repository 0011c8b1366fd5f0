// Stand-in for a Play services API's internal client (a GmsClient subclass; play-services internals): holds the service once connected.
package remote

import gmsclient.BaseClient

class RemoteServiceClient : BaseClient {
    @JvmField
    var service: RemoteService? = null

    override fun getService(): Any = service ?: throw IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.")
}
