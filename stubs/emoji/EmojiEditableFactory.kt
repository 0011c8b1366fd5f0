// Stand-in for emoji2-views-helper's EmojiEditableFactory (androidx.emoji2:emoji2-views-helper; package-private in the served 1.2.0).
package emoji

import android.text.Editable

/** The Editable factory an emoji-aware EditText uses; one shared instance. */
class EmojiEditableFactory : Editable.Factory() {

    override fun newEditable(source: CharSequence?): Editable = super.newEditable(source)

    companion object {
        @JvmField
        val lock: Any = Any()

        @JvmField
        @Volatile
        var instance: Editable.Factory? = null

        /** DynamicLayout's ChangeWatcher, when the platform has it. */
        @JvmField
        var watcherClass: Class<*>? = null
    }
}
