package app.permissions

import android.Manifest
import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Whether the app may read the phone state (PackageManager.PERMISSION_GRANTED or _DENIED).
 */
object PhonePermissionChecker {
    @JvmStatic
    fun checkPhoneStatePermission(context: Context): Int =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
}
