// Stand-in for Play services' BaseGmsClient role (play-services-base internals): a connected client hands out its service interface.
package gmsclient

interface BaseClient {
    /** The connected service's interface; throws while not connected. */
    fun getService(): Any
}
