// Stand-in for a fallback encoder (origin not identified: a Firebase encoders-style library internal).
package encodingdefaults

/** Used when neither the primary nor the secondary encoder takes a type. */
class FallbackEncoder
