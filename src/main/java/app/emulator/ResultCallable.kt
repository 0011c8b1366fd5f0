package app.emulator

import android.os.Build
import java.util.concurrent.Callable

/**
 * The device checks that need no context, picked by [kind]; kind 0 looks for an emulator in the
 * build fields that emulator images set, and its result is true when one is found.
 */
class ResultCallable(@JvmField val kind: Int) : Callable<Boolean> {

    override fun call(): Boolean {
        return Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MANUFACTURER.contains("Genymotion")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk" == Build.PRODUCT
    }
}
