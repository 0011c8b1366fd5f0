package protocol

/** A reason to pick from: the first five by position have texts of their own, the rest their own text. */
class Reason(@JvmField val ordinal: Int, @JvmField val text: String?)
