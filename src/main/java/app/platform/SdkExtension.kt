package app.platform

import android.os.Build
import android.os.ext.SdkExtensions

object SdkExtension {
    /**
     * The R extension version of the platform; 0 below API 30, where extensions do not exist.
     */
    @JvmStatic
    fun version(): Int =
        if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) else 0
}
