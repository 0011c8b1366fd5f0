package app.rpc

/** Why a channel was shut down. */
class ShutdownStatus(@JvmField val code: Int, @JvmField val description: String?)
