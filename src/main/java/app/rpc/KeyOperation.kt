package app.rpc

/** An operation on a key set, run once the context is known. */
interface KeyOperation
