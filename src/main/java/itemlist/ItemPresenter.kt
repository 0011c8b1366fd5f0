package itemlist

import android.content.Context

/** The presenter of a selectable item list: its context and the texts of its row actions. */
class ItemPresenter(@JvmField val context: Context, @JvmField val localizer: Localizer) {
    interface Localizer {
        fun strings(): Strings
    }

    interface Strings {
        fun primaryActionText(): String
        fun secondaryActionText(): String
    }
}
