package app.encode

/**
 * Holds one value for its owner: a palette of colours (an IntArray, read by index), or a value
 * that the owner of the given kind sets later. [payload] may be replaced, as when a palette is
 * resolved again after a theme change.
 */
open class MultiTypeHolder {

    @JvmField
    var payload: Any? = null

    /** The owner and kind of a held value that is set later; null until then. */
    @JvmField
    val owner: Any?

    @JvmField
    val kind: Int

    /** A palette of the given colours, in order. */
    constructor(vararg colors: Int) {
        payload = colors
        owner = null
        kind = 0
    }

    constructor(owner: Any?, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    /** The palette's colour at [index]. */
    fun getColorAt(index: Int): Int = (payload as IntArray)[index]

    fun colorAt(index: Int): Int = getColorAt(index)

    fun colorOf(index: Int): Int = getColorAt(index)
}
