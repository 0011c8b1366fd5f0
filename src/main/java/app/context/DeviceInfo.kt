package app.context

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import app.payment3.StringEntry

/**
 * Facts about the device read from the system for diagnostics.
 */
object DeviceInfo {

    /**
     * Appends one named fact to the list of collected device data, as the init request's device
     * info entry: the key is the platform's ("ANDROID_" + name, as the connection monitor reads the
     * operator name by).
     */
    @JvmStatic
    fun add(name: String, value: String?, data: MutableList<Any>) {
        data.add(StringEntry("ANDROID_$name", value))
    }

    /**
     * The app's standby bucket (UsageStatsManager.STANDBY_BUCKET_*), or null where the system
     * doesn't report one (before API 28, or without the usage-stats service).
     */
    @JvmStatic
    fun getStandbyBucket(context: Context): Int? {
        if (Build.VERSION.SDK_INT < 28) {
            return null
        }
        val usageStats = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
        return usageStats?.appStandbyBucket
    }
}
