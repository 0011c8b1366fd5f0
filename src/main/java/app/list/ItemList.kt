package app.list

import java.util.function.Consumer

/**
 * A list screen's items; they are drawn once loaded and once a renderer is attached.
 */
class ItemList {
    @JvmField var items: MutableList<Any?>? = null
    @JvmField var itemsLoaded: Boolean = false
    @JvmField var renderer: Consumer<List<Any?>>? = null

    fun isReady(): Boolean = itemsLoaded && renderer != null

    fun render() {
        val list = items ?: return
        renderer?.accept(list)
    }

    companion object {
        /**
         * Marks the end of the list, where the footer row goes.
         */
        @JvmField
        val FOOTER_ITEM = Any()
    }
}
