/*
 * Runs when a device check's timeout fallback is subscribed, recording that the check gave no
 * answer in time: it saves an UNKNOWN status under the same key CheckResultSaver uses and reports
 * a Throwable to the matching logger. Kind 0 covers the emulator check and also sends an analytics
 * event; kind 1 covers the root check.
 */
package app.values2

import android.content.SharedPreferences
import analytics2.Analytics
import app.context.BootAwarePreferences
import app.context.EnumPrefs
import app.root.RootDetector
import app.root.RootStatus
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class TimeoutHandler : Consumer<Any> {

    private val prefs: SharedPreferences
    private val timeoutMillis: Long
    private val kind: Int

    constructor(prefs: BootAwarePreferences) {
        kind = 0
        this.prefs = prefs
        // Appears only in the report message; the timeout itself is set in SessionDeferrer.
        timeoutMillis = 1000
    }

    constructor(prefs: SharedPreferences, timeoutMillis: Long) {
        kind = 1
        this.prefs = prefs
        this.timeoutMillis = timeoutMillis
    }

    @Throws(Throwable::class)
    override fun accept(o: Any) {

        val timeoutMillis = timeoutMillis
        val prefs = prefs
        val kind = kind
        val disposable = o as Disposable


        when (kind) {
            0 -> {
                Analytics.trackBare("DEV_Emulator_Detection_Timeout_Skipped")
                EnumPrefs.save(prefs, "IS_EMULATOR_KEY", EmulatorStatus.UNKNOWN)
                DeviceChecks.LOGGER.report(Throwable("Can't check if device is emulator, took more than $timeoutMillis ms to check, skipping..."))
            }
            else -> {
                EnumPrefs.save(prefs, "IS_ROOTED_KEY", RootStatus.UNKNOWN)
                RootDetector.logger.report(Throwable("Can't check if device is rooted, took more than $timeoutMillis ms to check, skipping..."))
            }
        }
    }
}
