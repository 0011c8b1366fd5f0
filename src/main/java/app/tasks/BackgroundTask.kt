/*
 * Runs one of several small background jobs, picked by the integer kind given to the constructor,
 * and returns that job's result from call(). The untyped target is cast to whatever the chosen job
 * needs, so each kind must be paired with a target of the matching type, or the cast throws. Kinds
 * 0 to 12 cover reading stored or cached values, collecting device properties into a list, root
 * and emulator heuristics that return a Boolean, flushing marked entries to a writer, and handing
 * out rotating ids. Any other kind parses the target as a decimal integer.
 */
package app.tasks

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import analytics.AnalyticsHolder
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.cache.CachedEntry
import app.cache.FileCacheStore
import app.checkout.CancelContext
import app.checkout.CancelInfo
import app.collections.ArraySearch
import app.context.DeviceInfo
import app.emulator.EmulatorDetector
import app.emulator.RootDetector
import app.payment.Quote
import app.payment3.EntityId
import app.permissions.PhonePermissionChecker
import androidx.core.content.ContextCompat
import app.registry.ComponentCache as ComponentRegistry
import com.facebook.internal.AttributionIdentifiers
import app.storage.EntryMap
import app.storage.EntryWriter
import app.support.AnalyticsLogger
import app.util.StringUtils as Texts
import app.utils.PermissionUtils
import app.work.OptionalHolder
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Both target and kind are fixed at construction, so calling the same instance again repeats the
 * same job on the same object.
 */
class BackgroundTask(
    val target: Any?,
    val kind: Int
) : Callable<Any?> {

    // Reads the cached JSON file; a missing file or malformed JSON yields null.
    private fun readCache(): Any? {
        // Locking on the store means this read cannot overlap any other block synchronized on the
        // same store instance.
        val store = target as FileCacheStore
        return synchronized(store) {
            var result: CachedEntry? = null
            var stream: FileInputStream? = null
            // Only JSON parse errors and a missing file are swallowed; any other IOException
            // raised while reading escapes from call().
            try {
                stream = store.context.openFileInput(store.fileName)
                // The buffer is sized from available() and decoded as UTF-8 before being parsed
                // into a CachedEntry.
                val available = stream.available()
                val bytes = ByteArray(available)
                stream.read(bytes, 0, available)
                val json = String(bytes, Charsets.UTF_8)
                result = CachedEntry.fromJson(JSONObject(json))
            } catch (e: JSONException) {
            } catch (e: FileNotFoundException) {
            } finally {
                // Runs on every path, including the caught ones; if openFileInput threw, stream is
                // still null and the ?. skips close.
                stream?.close()
            }
            result
        }
    }

    /**
     * Dispatches on kind; each branch returns directly, and only the final branch reports failures
     * by throwing.
     */
    override fun call(): Any? {
        when (kind) {
            // Returns the controller's current result as it is, without waiting or transforming
            // it.
            0 -> return (target as LoginController).result
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as TaskCompletionSource<Any?>).setResult(null)
                return null
            }
            // The stored string is null when no installation id has been saved, and that null is
            // passed straight to EntityId.create.
            2 -> return EntityId.create((target as AnalyticsHolder).preferences.getString("INSTALLATION_ID_TAG", null))
            3 -> {
                val context = target as Context
                // Entries keep their insertion order, so consumers see DEVICE_ID first and UPTIME
                // last.
                val deviceData = LinkedList<Any>()
                // Prefixing with "" turns a missing android_id into the text "null" rather than a
                // null value.
                DeviceInfo.add("DEVICE_ID", "" + Settings.Secure.getString(context.contentResolver, "android_id"), deviceData)
                DeviceInfo.add("MANUFACTURED", Build.MANUFACTURER, deviceData)
                DeviceInfo.add("MODEL", Build.MODEL, deviceData)
                DeviceInfo.add("SERIAL_NUMBER", Build.SERIAL, deviceData)
                DeviceInfo.add("OS_NAME", Build.VERSION.RELEASE, deviceData)
                DeviceInfo.add("OS_SDK_INT", Build.VERSION.SDK_INT.toString(), deviceData)
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                DeviceInfo.add("MOBILE_COUNTRY_CODE", telephonyManager.networkCountryIso, deviceData)
                val networkTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // From API 30, without READ_PHONE_STATE, the network type is not queried and this
                // fixed text is stored; below API 30 it is always queried.
                val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && PhonePermissionChecker.checkPhoneStatePermission(context) != PackageManager.PERMISSION_GRANTED) {
                    "Unknown - READ_PHONE_STATE permission not granted"
                } else {
                    val dataNetworkType = networkTelephonyManager.networkType
                    // The label is followed by the raw code, so NETWORK_TYPE_LTE gives "4G: Code =
                    // 13" and an unlisted code such as 0 gives "Unknown: Code = 0".
                    when (dataNetworkType) {
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_IDEN,
                        16 -> "2G"
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        17 -> "3G"
                        TelephonyManager.NETWORK_TYPE_LTE,
                        18,
                        19 -> "4G"
                        else -> "Unknown"
                    } + ": Code = " + dataNetworkType
                }
                DeviceInfo.add("MOBILE_NETWORK_TYPE", networkType, deviceData)
                DeviceInfo.add("MOBILE_NETWORK_OPERATOR_NAME", telephonyManager.networkOperatorName, deviceData)
                // isVoiceCapable is only available from API 22, so older devices omit
                // SUPPORTS_CALLS entirely.
                if (Build.VERSION.SDK_INT >= 22) {
                    DeviceInfo.add("SUPPORTS_CALLS", telephonyManager.isVoiceCapable.toString(), deviceData)
                }
                DeviceInfo.add("SUPPORTS_SMS", telephonyManager.isSmsCapable.toString(), deviceData)
                // STANDBY_BUCKET is added only when a bucket is reported; otherwise the key is
                // absent.
                val standbyBucket = DeviceInfo.getStandbyBucket(context)
                if (standbyBucket != null) {
                    DeviceInfo.add("STANDBY_BUCKET", standbyBucket.toString(), deviceData)
                }
                DeviceInfo.add("TIMEZONE", TimeZone.getDefault().id, deviceData)
                // elapsedRealtime counts milliseconds since boot, including time spent asleep.
                DeviceInfo.add("UPTIME", SystemClock.elapsedRealtime().toString(), deviceData)
                return deviceData
            }
            4 -> {
                val detector = target as RootDetector
                // If any of the four marker lists has entries, every probe below is skipped and
                // the branch returns true.
                if (!RootDetector.hasEntries(RootDetector.primaryMarkers) && !RootDetector.hasEntries(RootDetector.secondaryMarkers) && !RootDetector.hasEntries(RootDetector.tertiaryMarkers) && !RootDetector.hasEntries(RootDetector.quaternaryMarkers)) {
                    // Only the first 1024 bytes of each file are scanned, and if the read throws,
                    // the partly filled buffer is still checked.
                    val systemFiles = arrayOf<File>(File("/proc/tty/drivers"), File("/proc/cpuinfo"))
                    for (file in systemFiles) {
                        if (file.exists() && file.canRead()) {
                            val bytes = ByteArray(1024)
                            try {
                                val stream = FileInputStream(file)
                                stream.read(bytes)
                                stream.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (String(bytes).contains(RootDetector.procSignatures[0])) {
                                return true
                            }
                        }
                    }
                    val context = detector.context
                    // The netcfg probe runs only when INTERNET is granted, since 0 equals
                    // PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.INTERNET") == 0) {
                        val commands = arrayOf("/system/bin/netcfg")
                        val output = StringBuilder()
                        try {
                            val processBuilder = ProcessBuilder(commands.toList())
                            processBuilder.directory(File("/system/bin/"))
                            // Merging stderr into stdout means error text is scanned too; if the
                            // process cannot start, the output stays empty and the line check is
                            // skipped.
                            processBuilder.redirectErrorStream(true)
                            val process = processBuilder.start()
                            val inputStream = process.inputStream
                            try {
                                val buffer = ByteArray(1024)
                                var read = 0
                                while (inputStream.read(buffer).also { read = it } != -1) {
                                    // Only the bytes filled by each read are appended to the
                                    // output.
                                    output.append(String(buffer, 0, read))
                                }
                            } finally {
                                inputStream.close()
                                // The process is destroyed after its output is drained, even when
                                // reading fails.
                                process.destroy()
                            }
                        } catch (e: Exception) {
                        }
                        val output2 = output.toString()
                        if (!TextUtils.isEmpty(output2)) {
                            val split = output2.split("\n")
                            for (line in split) {
                                // A line matches only if it names one of the three interfaces and
                                // also contains the address literal.
                                if ((line.contains("wlan0") || line.contains("tunl0") || line.contains("eth0")) && line.contains("10.0.2.15")) {
                                    return true
                                }
                            }
                        }
                    }
                    // A property scores a point when it has no expected value and can be read, or
                    // when its value contains the expected text.
                    var count = 0
                    for (pair in RootDetector.systemProperties) {
                        val key = pair.key
                        val property = try {
                            // SystemProperties is hidden from apps, so it is reached through
                            // reflection on every iteration; any failure yields null.
                            val clazz = context.classLoader.loadClass("android.os.SystemProperties")
                            clazz.getMethod("get", String::class.java).invoke(clazz, key) as String
                        } catch (e: Exception) {
                            null as String?
                        }
                        if (pair.expected == null && property != null) {
                            count++
                        }
                        val expected = pair.expected
                        // When an expected value is set, a null property (the reflective lookup
                        // failed) is skipped and does not count.
                        if (expected != null && property != null && property.contains(expected)) {
                            count++
                        }
                    }
                    // For example, a count of 4 returns false even with confirming markers, while
                    // 5 or more with confirming markers falls through to true.
                    if (count < 5 || !RootDetector.hasEntries(RootDetector.confirmingMarkers)) {
                        return false
                    }
                }
                return true
            }
            5 -> {
                val detector = target as EmulatorDetector
                val packageManager = detector.context.packageManager
                // Returns true as soon as one installed package name appears in the list, and
                // false when none do.
                return packageManager.getInstalledApplications(PackageManager.GET_META_DATA).any { applicationInfo ->
                    ArraySearch.contains(applicationInfo.packageName, EmulatorDetector.emulatorPackages)
                }
            }
            6 -> {
                val detector = target as EmulatorDetector
                val context = detector.context
                // Devices without the telephony feature return false before any identifier is
                // read.
                if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    return false
                }
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // From API 30, reading line1Number needs READ_PHONE_NUMBERS instead of
                // READ_PHONE_STATE.
                val hasNumbersPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")
                } else {
                    PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_NUMBERS")
                }
                if (hasNumbersPermission) {
                    val lineNumber = telephonyManager.line1Number
                    for (phoneNumber in EmulatorDetector.emulatorPhoneNumbers) {
                        if (phoneNumber.equals(lineNumber, ignoreCase = true)) {
                            return true
                        }
                    }
                }
                // From API 29, reading the device id needs the privileged phone-state permission.
                val hasDevicePermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")
                } else {
                    PermissionUtils.hasPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")
                }
                if (hasDevicePermission) {
                    val deviceId = telephonyManager.deviceId
                    for (deviceUniqueId in EmulatorDetector.emulatorDeviceIds) {
                        if (deviceUniqueId.equals(deviceId, ignoreCase = true)) {
                            return true
                        }
                    }
                }
                val hasSubscriberPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")
                } else {
                    PermissionUtils.hasPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")
                }
                val hasIMSI = if (hasSubscriberPermission) {
                    val subscriberId = telephonyManager.subscriberId
                    // Only the first entry of emulatorImsis is compared against the subscriber id.
                    EmulatorDetector.emulatorImsis[0].equals(subscriberId, ignoreCase = true)
                } else {
                    false
                }
                // Returns true when the IMSI matched or the operator name equals "android"
                // ignoring case, so "Android" also counts.
                return if (!hasIMSI && !telephonyManager.networkOperatorName.equals("android", ignoreCase = true)) {
                    false
                } else {
                    true
                }
            }
            7 -> return (target as Quote).merchant
            8 -> {
                // The pending write is cleared before flushing, so whatever it held is dropped
                // once this job runs.
                val info = target as CancelInfo
                @Suppress("UNCHECKED_CAST")
                (info.pendingWrite as AtomicReference<Any?>).set(null)
                // Under the lock, marked entries are copied and the mark is cleared while the
                // reference is kept, so a second run without new marking finds nothing and writes
                // nothing.
                val map: Map<String, String>? = synchronized(info) {
                    @Suppress("UNCHECKED_CAST")
                    val markedEntries = info.markedEntries as AtomicMarkableReference<EntryMap>
                    if (markedEntries.isMarked) {
                        val entries = markedEntries.reference.toMap()
                        markedEntries.set(markedEntries.reference, false)
                        entries
                    } else {
                        null
                    }
                }
                if (map != null) {
                    // The write happens outside the lock, using the copied map together with the
                    // parent's id and the info's scope.
                    val parent = info.parent as CancelContext
                    (parent.writer as EntryWriter).write(parent.id as String, map, info.scope)
                }
                return null
            }
            // Yields null when no attribution identifiers are available.
            9 -> return AttributionIdentifiers.getAttributionIdentifiers((target as AnalyticsLogger).context)?.androidAdvertiserId
            // Looks up the component registered under the "firebase" key.
            10 -> return (target as ComponentRegistry).getComponent("firebase")
            11 -> return readCache()
            12 -> {
                val holder = target as OptionalHolder
                val workDatabase = holder.database as WorkDatabase
                // Hands out the stored id and saves its successor, so a missing preference returns
                // 0 and stores 1.
                val storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id")
                // A stored long is narrowed with toInt, which keeps only its low 32 bits.
                val currentId = storedId?.toInt() ?: 0
                // Wraps back to 0 once the stored id reaches Int.MAX_VALUE
                val nextId = if (currentId != Int.MAX_VALUE) currentId + 1 else 0
                // The stored value is replaced rather than added alongside, so only the latest
                // next id is kept.
                workDatabase.preferenceDao().insertPreference(Preference("next_alarm_manager_id", nextId.toLong()))
                return currentId
            }
            else -> {
                // Any kind above 12 lands here, so "42" returns 42.
                val str = target as String
                try {
                    return Integer.parseInt(str)
                } catch (e: Exception) {
                    // A string like "4x" makes parseInt throw, which is rethrown with the bad text
                    // in the message and the parse error as its cause.
                    throw RuntimeException(Texts.concat("Error on parsing int to get place id: ", str), e)
                }
            }
        }
    }
}
