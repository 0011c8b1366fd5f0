package pix

/**
 * The payment code details screen: the host of its views.
 */
interface PixDetailsHost
