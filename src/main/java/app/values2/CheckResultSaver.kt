/*
 * Stores a finished check's Boolean in preferences as a YES or NO status: kind 0 writes the
 * emulator status under IS_EMULATOR_KEY, and any other kind writes the root status under
 * IS_ROOTED_KEY.
 */
package app.values2

import android.content.SharedPreferences
import app.context.EnumPrefs
import app.root.RootStatus
import io.reactivex.rxjava3.functions.Consumer

class CheckResultSaver(
    private val prefs: SharedPreferences,
    private val kind: Int
) : Consumer<Any> {

    @Throws(Throwable::class)
    override fun accept(o: Any) {

        val prefs = prefs
        val kind = kind
        // Throws ClassCastException for anything but a Boolean.
        val boolean = o as Boolean

        when (kind) {
            0 -> {
                EnumPrefs.save(
                    prefs, "IS_EMULATOR_KEY",
                    if (boolean) EmulatorStatus.YES else EmulatorStatus.NO
                )
            }
            else -> {
                EnumPrefs.save(prefs, "IS_ROOTED_KEY", if (boolean) RootStatus.YES else RootStatus.NO)
            }
        }
    }
}
