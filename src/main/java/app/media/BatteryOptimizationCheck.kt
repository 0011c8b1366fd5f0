/*
 * Implements many unrelated callback interfaces in one class, and the kind number given at
 * construction picks the behaviour in the methods that branch on it. It builds URL stream loaders
 * for Glide and creates ViewModels by reflection, or a DefaultModel for kind 14. It logs
 * profile-installer results and diagnostics and failed settings fetches. It keeps a card
 * background's elevation and padding in step with its CardView, returns fixed default settings,
 * and returns one value from a set of measurement-package holders chosen by kind. The companion
 * holds a shared instance that callers can set.
 */
package app.media

import actions.Action2
import actions.Condition
import android.app.Activity
import android.content.Context
import android.os.PowerManager
import android.util.Log
import android.util.SparseIntArray
import androidx.cardview.widget.CardView
import app.dialog.StackTraceLimiter
import app.extras.ExtrasKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras as MutableExtras
import app.helper.CompositeHelper
import app.marker2.HealthCheck
import cardshape.PaddingMath
import cardshape.RoundRectBackground
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.i3
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.k4
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.n3
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.internal.measurement.x4
import com.google.android.gms.internal.measurement.z4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import flags.FeatureFlags
import hooks.Hook
import java.io.InputStream
import java.io.Serializable
import com.bumptech.glide.load.model.ModelLoaderFactory as LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as LoaderRegistry
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.GlideUrl as SourceModel
import org.json.JSONObject
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as ProfileInstallCallback
import kotlin.reflect.KClass as ClassReference
import settings.AppSettings
import settings.SettingsTransform
import com.bumptech.glide.load.model.stream.UrlLoader as StreamLoader
import common.IndexedDelegate
import java.net.URL
import viewmodels.DefaultModel

class BatteryOptimizationCheck(val kind: Int) : NavigationRouter, LoaderFactory<URL, InputStream>, ViewModelProvider.Factory, HealthCheck, Continuation<Any, Any?>, ProfileInstallCallback, Hook, ExtrasKey, Action2, Condition, SettingsTransform {

    /**
     * Sets kind to 17. Flag 4096 is PackageManager.GET_PERMISSIONS, which makes getPackageInfo
     * fill requestedPermissions.
     */
    constructor(context: Context) : this(17) {
        val powerManager = context.getSystemService("power") as PowerManager
        val packageName = context.packageName
        val requestedPermissions = context.packageManager.getPackageInfo(packageName, 4096).requestedPermissions
    }

    /**
     * Wraps the loader registered for GlideUrl to InputStream, so URLs are fetched through
     * whatever loader the registry holds for GlideUrl.
     */
    override fun build(registry: LoaderRegistry): ModelLoader<URL, InputStream> =
        StreamLoader(registry.build(SourceModel::class.java, InputStream::class.java))

    override fun teardown() {}

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Kind 14 returns a DefaultModel whatever class is asked for, and because the cast is
        // unchecked, a type mismatch only fails where the caller uses the result.
        if (kind == 14) {
            return DefaultModel() as T
        }
        try {
            // Other kinds need an accessible no-argument constructor, and each of the three caught
            // reflection failures is rethrown as a RuntimeException that names the class.
            return modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    override fun onResultReceived(resultCode: Int, payload: Any?) {
        // Turns the installer result code into its name for the log; code 9 and any unknown code
        // give an empty message.
        val resultName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are failures and are logged as errors with the payload as the cause, so
        // the payload must then be a Throwable or null.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultName, payload as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
    }

    /**
     * Ignores both arguments and returns the fixed defaults from createRetryPolicy.
     */
    override fun buildFromJson(currentTimeProvider: IndexedDelegate, json: JSONObject): AppSettings =
        createRetryPolicy(this)

    fun addActivity(activity: Activity) {}

    fun getMetrics(): Array<SparseIntArray>? = null

    fun removeActivity(activity: Activity): Array<SparseIntArray>? = null

    /**
     * Drops the extras and goes through the one-argument create, so kind 14 still yields a
     * DefaultModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableExtras): T = create(modelClass)

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        // An unknown diagnostic code is logged at debug level with an empty message.
        val diagnosticName = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", diagnosticName)
    }

    fun resetMetrics(): Array<SparseIntArray>? = null

    /**
     * Converts the KClass to its Java class and hands off to the create that takes extras,
     * whatever the kind.
     */
    fun <T : ViewModel> k(modelClass: ClassReference<T>, extras: MutableExtras): T =
        when (kind) {
            14 -> create(modelClass.java, extras)
            else -> create(modelClass.java, extras)
        }

    /**
     * Copies the CardView's compat-padding and corner-overlap flags and the given elevation onto
     * the card background, then sets the card's padding from the background's elevation and
     * radius.
     */
    fun updateElevation(q: CompositeHelper, elevation: Float) {
        val bg = q.primary as RoundRectBackground
        val cv = q.secondary as CardView
        val useCompatPadding = cv.useCompatPadding
        val preventCornerOverlap = cv.preventCornerOverlap
        // The background is changed and redrawn only when the elevation or one of the two flags
        // differs, which avoids needless bounds updates and invalidations.
        if (elevation != bg.elevation || bg.useCompatPadding != useCompatPadding || bg.preventCornerOverlap != preventCornerOverlap) {
            bg.elevation = elevation
            bg.useCompatPadding = useCompatPadding
            bg.preventCornerOverlap = preventCornerOverlap
            bg.updateBounds(null)
            bg.invalidateSelf()
        }
        // Without compat padding the card gets zero padding on every side.
        if (!cv.useCompatPadding) {
            q.setCardPadding(0, 0, 0, 0)
            return
        }
        val bg2 = q.primary as RoundRectBackground
        val offset = PaddingMath.horizontalPadding(bg2.elevation, bg2.radius, cv.preventCornerOverlap)
        val bg3 = q.primary as RoundRectBackground
        val offset2 = PaddingMath.verticalPadding(bg3.elevation, bg3.radius, cv.preventCornerOverlap)
        // Offsets are rounded up, so a horizontal offset of 4.2 becomes 5 pixels; left and right
        // take the horizontal value and top and bottom take the vertical one.
        val hPadding = Math.ceil(offset.toDouble()).toInt()
        val vPadding = Math.ceil(offset2.toDouble()).toInt()
        q.setCardPadding(hPadding, vPadding, hPadding, vPadding)
    }

    override fun run() {}

    override fun test(t: Any): Boolean = true

    override fun then(task: Task<Any>): Any? {
        // A failed settings task is logged with its exception, and the result is null whether or
        // not the task succeeded.
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    /**
     * Only kind 26 has its own name; every other kind uses the default object string.
     */
    override fun toString(): String = when (kind) {
        26 -> "EmptyAction"
        else -> super.toString()
    }

    /**
     * Each kind reads one value. Kinds 0, 1 and 7 narrow a Long to Int, so 4294967297 would become
     * 1; kinds 2 and 3 return Strings and the rest return Booleans. A kind below 0 or above 11
     * takes the last branch.
     */
    override fun zza(): Any = when (kind) {
        0 -> {
            // The holder cast in each branch throws ClassCastException if the holder's object is
            // not of the expected types.
            d3_2.b.get() as c3_2 as f3_2
            (f3_2.d.a() as Long).toInt()
        }
        1 -> {
            d3_2.b.get() as c3_2 as f3_2
            (f3_2.n.a() as Long).toInt()
        }
        2 -> {
            d3_2.b.get() as c3_2 as f3_2
            f3_2.E.a() as String
        }
        3 -> {
            d3_2.b.get() as c3_2 as f3_2
            f3_2.c0.a() as String
        }
        4 -> {
            k3_2.b.get() as n3 as m3_2
            m3_2.c.a() as Boolean
        }
        5 -> {
            r4_2.b.get() as q4_2 as t4_2
            t4_2.a.a() as Boolean
        }
        6 -> {
            l4_2.b.get() as k4 as n4_2
            n4_2.a.a() as Boolean
        }
        7 -> {
            j3_2.b.get() as i3 as l3_2
            (l3_2.a.a() as Long).toInt()
        }
        8 -> {
            x4.b.get() as w4_2 as z4_2
            z4_2.a.a() as Boolean
        }
        9 -> {
            D4_2.b.get() as C4_2 as F4_2
            F4_2.d.a() as Boolean
        }
        10 -> {
            a4_2.b.get() as d4_2 as c4_2
            c4_2.a.a() as Boolean
        }
        11 -> {
            g4_2.b.get() as j4_2 as i4_2
            i4_2.b.a() as Boolean
        }
        else -> {
            s4_2.b.get() as v4_2 as u4_2
            u4_2.h.a() as Boolean
        }
    }

    companion object {
        /**
         * Stays null until some caller assigns it, and access to it is not synchronized.
         */
        @JvmStatic
        var instance: BatteryOptimizationCheck? = null

        private fun createRetryPolicy(
            transform: BatteryOptimizationCheck,
        ): AppSettings {
            // Each call builds a new limiter and new flags, so callers never share these objects.
            val retryPolicy = StackTraceLimiter(8, false)
            val featureFlags = FeatureFlags(true, false, false)
            // Settings expire one hour from now.
            val expiresAt = System.currentTimeMillis() + 3600000
            return AppSettings(expiresAt, retryPolicy, featureFlags, 10.0, 1.2, 60)
        }
    }
}
