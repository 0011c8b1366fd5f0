/*
 * Supplies values for Kotlin lazy delegates, the kind fixed at construction choosing which: half
 * of one of two dimension resources, a new MarkerViews or ContextHelper, the Crashlytics instance,
 * or the UiModeManager system service. Callers cast the result; IndicatorImageView reads kinds 0
 * and 1 as Number radii.
 */
package app.platform.compat

import android.app.UiModeManager
import android.content.Context
import app.context.DeviceInfo
import app.map.style.MarkerViews
import helpers.ContextHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LazyDependencyProvider constructor(
    val context: Context,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            // getDimension gives pixels as a Float; halving turns a diameter into the radius
            // IndicatorImageView draws with.
            0 -> return context.resources.getDimension(2131166053) / 2
            1 -> return context.resources.getDimension(2131166051) / 2
            2 -> return MarkerViews(this.context)
            3 -> return ContextHelper(this.context)
            4 -> {
                val firebase = FirebaseCrashlytics.getInstance()

                // The custom key is set only when a standby bucket is available; otherwise the
                // instance is returned untagged.
                DeviceInfo.getStandbyBucket(this.context)?.let { p0: Int ->
                    firebase.setCustomKey("STANDBY_BUCKET", p0.toString())
                }

                return firebase
            }
            else -> return this.context.getSystemService("uimode") as UiModeManager
        }
    }
}
