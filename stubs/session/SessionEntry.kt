// Stands in for grpc-core's channel entry that hands its client to the channel's scheduler (a copy of library internals).
package session

class SessionEntry(@JvmField val client: Client) {
    /** The client side of the entry: the scheduler its deferred work runs on. */
    class Client(@JvmField val scheduler: Any)
}
