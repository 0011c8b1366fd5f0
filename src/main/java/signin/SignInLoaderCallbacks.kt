package signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity

/**
 * The sign-in hub activity's loader callbacks: when the loader finishes, the hub hands back the
 * result it stored and closes.
 */
class SignInLoaderCallbacks(@JvmField val activity: Activity)

/**
 * The result code the sign-in hub stored for its caller. The hub keeps it in its only int field,
 * which it does not expose, so it is read by reflection.
 */
val SignInHubActivity.d: Int
    get() = storedField(this, Int::class.javaPrimitiveType!!) as Int

/** The result data the sign-in hub stored for its caller, read like [d] from its only Intent field. */
val SignInHubActivity.e: Intent?
    get() = storedField(this, Intent::class.java) as Intent?

private fun storedField(activity: Activity, type: Class<*>): Any? {
    val field = activity.javaClass.declaredFields.first { it.type == type }
    field.isAccessible = true
    return field.get(activity)
}
