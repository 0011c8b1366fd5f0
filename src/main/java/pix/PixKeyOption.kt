package pix

/** A Pix key type offered for a payment, and whether it is the selected one. */
class PixKeyOption(@JvmField val type: PixKeyType, @JvmField val selected: Boolean)
