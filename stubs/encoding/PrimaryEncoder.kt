// Stand-in for an object encoder (origin not identified: a Firebase encoders-style library internal).
package encoding

/** Encodes objects; tried first. */
interface PrimaryEncoder
