/*
 * Recognises devices of two related brands and builds intents that open the vendor's autostart or
 * hidden-apps settings for this app. createIntent first tries an action-based intent carrying the
 * package name and label, then an explicit settings component, and returns the first one
 * MapHelper.canResolveIntent accepts. createFallbackIntent targets a separate power-settings
 * component and checks it directly with queryIntentActivities. Any path that finds no matching
 * activity yields null.
 */
package app.intent

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.maps.util.MapHelper
import java.util.Locale

class XiaomiAutoStart : IntentHandler {
    override fun isAvailable(): Boolean {
        return (Build.BRAND.equals("xiaomi", ignoreCase = true)
                || Build.BRAND.equals("redmi", ignoreCase = true)
                || Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)
                || Build.MANUFACTURER.equals("redmi", ignoreCase = true)
                || Build.FINGERPRINT.lowercase(Locale.ENGLISH).contains("xiaomi")
                || Build.FINGERPRINT.lowercase(Locale.ENGLISH).contains("redmi"))
    }

    override fun createIntent(context: Context): Intent? {
        val intent = Intent().apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = "miui.intent.action.OP_AUTO_START"
            // The extras identify this app by package name and user-visible label, both read from
            // the context at call time.
            putExtra("package_name", context.packageName)
            putExtra("package_label", context.packageManager.getApplicationLabel(context.applicationInfo).toString())
        }
        if (MapHelper.canResolveIntent(context, intent)) {
            return intent
        }
        // This is reached only when the action intent did not resolve, and this explicit component
        // is sent without extras.
        val fallbackIntent = Intent().apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        }
        if (MapHelper.canResolveIntent(context, fallbackIntent)) {
            return fallbackIntent
        }
        return null
    }

    override fun createFallbackIntent(context: Context): Intent? {
        val fallbackIntent = Intent().apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            component = ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity")
            putExtra("package_name", context.packageName)
            putExtra("package_label", context.packageManager.getApplicationLabel(context.applicationInfo).toString())
        }
        // MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT, which this
        // intent adds.
        return if (context.packageManager.queryIntentActivities(fallbackIntent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) fallbackIntent else null
    }
}
