package app.health

import android.content.Context
import app.marker2.HealthCheck
import app.placeholder.CheckType

/**
 * Builds the health check of one [CheckType] for a context.
 */
object HealthChecks {
    @JvmStatic
    fun create(context: Context, type: CheckType): HealthCheck = SettingCheck(context, type)

    /** The check of the device setting [type], run against [context]. */
    class SettingCheck(@JvmField val context: Context, @JvmField val type: CheckType) : HealthCheck
}
