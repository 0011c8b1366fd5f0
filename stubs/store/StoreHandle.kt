// Stand-in for an encoder registry's backing store (origin not identified: a Firebase encoders-style library internal).
package store

/** The store an encoding setup writes to. */
class StoreHandle
