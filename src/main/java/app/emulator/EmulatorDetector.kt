/*
 * Returns, from fetch, a deferred Single that runs a BackgroundTask built around this detector,
 * and exposes fixed package names, phone numbers, device ids and an IMSI as static arrays.
 */
package app.emulator

import android.content.Context
import app.tasks.BackgroundTask
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

/**
 * Only mode 0 is told apart in fetch; every other value, negative ones included, takes the same
 * branch.
 */
class EmulatorDetector(@JvmField val context: Context, @JvmField val mode: Int) : SingleProvider {

    // Values that identify common emulators and their default telephony data.
    companion object {
        @JvmField
        val emulatorPackages = arrayOf(
            "com.google.android.launcher.layouts.genymotion",
            "com.bluestacks",
            "com.bignox.app"
        )

        @JvmField
        val emulatorPhoneNumbers = arrayOf(
            "15555215554", "15555215556", "15555215558",
            "15555215560", "15555215562", "15555215564",
            "15555215566", "15555215568", "15555215570",
            "15555215572", "15555215574", "15555215576",
            "15555215578", "15555215580", "15555215582",
            "15555215584"
        )

        @JvmField
        val emulatorDeviceIds = arrayOf(
            "000000000000000", "e236e0728c92b092", "012345678912345"
        )

        @JvmField
        val emulatorImsis = arrayOf("310260000000000")
    }

    override fun fetch(): Single<Any> {
        // Single.fromCallable waits for a subscription before calling the task, so building the
        // Single does no work and each new subscriber starts a fresh call; mode 0 passes 5 to the
        // task and any other mode passes 6.
        return when (mode) {
            0 -> {
                Single.fromCallable(BackgroundTask(this, 5) as Callable<Any>)
            }
            else -> {
                Single.fromCallable(BackgroundTask(this, 6) as Callable<Any>)
            }
        }
    }
}
