package app.widgets

/**
 * A screen with a side menu.
 */
interface MenuHost {
    val menu: Menu

    /**
     * The side menu; open shows it.
     */
    interface Menu {
        fun open()
    }
}
