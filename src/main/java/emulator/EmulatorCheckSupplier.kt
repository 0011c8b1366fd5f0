/*
 * Emulator detection that runs only when the deferred Maybe is subscribed. get logs the run and
 * wraps the result of isEmulator in Maybe.just, so the Build fields are read at subscription time
 * and not at construction.
 */
package emulator

import android.content.Context
import android.os.Build
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Supplier
import prefstate.AppPreferences

/**
 * Runs the emulator check when the deferred Maybe is subscribed: true when the device's build
 * reads as an emulator's.
 */
class EmulatorCheckSupplier(
    @JvmField val context: Context,
    @JvmField val preferences: AppPreferences
) : Supplier<MaybeSource<Boolean>> {

    override fun get(): MaybeSource<Boolean> {
        EmulatorDetection.logger.debug("Running emulator detection")
        return Maybe.just(isEmulator())
    }

    private fun isEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT ?: ""
        val model = Build.MODEL ?: ""
        val product = Build.PRODUCT ?: ""
        val hardware = Build.HARDWARE ?: ""
        // One matching marker is enough, except that BRAND and DEVICE must both start with
        // "generic". The null-guarded fields become empty strings, so a missing HARDWARE matches
        // neither "goldfish" nor "ranchu" and does not throw.
        return fingerprint.startsWith("generic") ||
            fingerprint.startsWith("unknown") ||
            model.contains("google_sdk") ||
            model.contains("Emulator") ||
            model.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            product.contains("sdk") ||
            hardware == "goldfish" ||
            hardware == "ranchu"
    }
}
