/*
 * Recognises devices of two related brands and builds an intent that opens the vendor's
 * app-protection or startup settings screen. createIntent tries three explicit components in list
 * order and returns the first one that resolves, while createFallbackIntent tries an action-based
 * intent instead. Both return null when no activity on the device can handle the intent.
 */
package app.intent

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.logging.Logger
import java.util.Locale

class HuaweiAutoStart : IntentHandler {
    override fun isAvailable(): Boolean {
        // BRAND and MANUFACTURER are compared case-insensitively, while the fingerprint is
        // lowercased with a fixed English locale and searched as a substring, so a fingerprint
        // merely containing either brand string also matches.
        return (Build.BRAND.equals(huaweiBrand, ignoreCase = true)
                || Build.BRAND.equals(honorBrand, ignoreCase = true)
                || Build.MANUFACTURER.equals(huaweiBrand, ignoreCase = true)
                || Build.MANUFACTURER.equals(honorBrand, ignoreCase = true)
                || Build.FINGERPRINT.lowercase(Locale.ENGLISH).contains(huaweiBrand)
                || Build.FINGERPRINT.lowercase(Locale.ENGLISH).contains(honorBrand))
    }

    override fun createIntent(context: Context): Intent? {
        val intent = Intent().apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // flags is assigned, not combined, so NEW_TASK is the only flag, which lets the intent
            // start from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        for (componentName in protectedActivities) {
            // One Intent instance is reused, so each pass overwrites the component, and the
            // returned intent carries whichever component resolved first.
            intent.setComponent(componentName)
            val list = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (list.size > 0) {
                return intent
            }
        }
        return null
    }

    override fun createFallbackIntent(context: Context): Intent? {
        val fallbackIntent = Intent().apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = "huawei.intent.action.HSM_PROTECTED_APPS"
        }
        return if (context.packageManager.queryIntentActivities(fallbackIntent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) fallbackIntent else null
    }

    private val logger: Logger = Logger.create(HuaweiAutoStart::class.java)

    private val huaweiBrand: String = "huawei"
    private val honorBrand: String = "honor"
    private val protectedActivities: List<ComponentName> = listOf(
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
    )
}
