// Stand-in for a value encoder (origin not identified: a Firebase encoders-style library internal).
package encoding

/** Encodes values; tried after the primary encoder. */
interface SecondaryEncoder
