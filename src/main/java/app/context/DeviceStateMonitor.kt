package app.context

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.text.format.DateFormat

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap
import io.reactivex.rxjava3.internal.operators.maybe.MaybeOnErrorReturn
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.Objects
import java.util.Optional

import j2.r_2

import java.util.function.Consumer

class DeviceStateMonitor(@JvmField val appContext: Context) {
    @JvmField
    var callback: r_2? = null

    @JvmField
    val logger: app.logging.Logger3 = app.logging.Logger3.getLogger(DeviceStateMonitor::class.java)

    @JvmField
    val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @JvmField
    var initialized = false

    @JvmField
    val intentFilter: IntentFilter = IntentFilter().apply {
        addAction("android.intent.action.LOCALE_CHANGED")
        addAction("android.location.PROVIDERS_CHANGED")
        addAction("android.intent.action.TIMEZONE_CHANGED")
        addAction("android.intent.action.TIME_SET")
        addAction("android.net.conn.CONNECTIVITY_CHANGE")
    }

    @JvmField
    val receiver = w2.b_2(2, this, false)

    @JvmField
    var timeFormat = detect24HourFormat()

    fun observeState(consumer: Consumer<Any>) {
        val context = this.appContext
        val sharedPreferences = BootAwarePreferences(
            context.getSharedPreferences("ERASE_AFTER_RESTART_DEVICE_INFO_PREFS", 0)
        )
        val callableSingle = SingleFromCallable(A5.f_2(context, 3))

        val storedSingle = synchronized(DeviceInfo::class.java) {
            val maybe = Ta.d_2.a(context, sharedPreferences).f(D8.c_2(2))
            val map = MaybeMap(maybe, K7.c_2(17))
            val optional = Optional.empty<Any>()
            Objects.requireNonNull(optional, "item is null")
            val fallback = Functions.justFunction<Throwable, Any>(optional)
            MaybeOnErrorReturn(map, fallback).v(Single.just(Optional.empty<Any>()))
        }

        val emulatorFlag = EnumPrefs.load(sharedPreferences, "IS_EMULATOR_KEY", Pa.f_2.a)
        val emulatorValue = MaybeMap(emulatorFlag, Pa.c_2.v).b(Optional.empty<Any>())
        val emulatorCheck = SingleFlatMapMaybe(emulatorValue, ib.a_2(7, context, sharedPreferences))
        val emulatorMap = MaybeMap(emulatorCheck.f(D8.c_2(3)), K7.c_2(17))
        val emptyEmulator = Optional.empty<Any>()
        Objects.requireNonNull(emptyEmulator, "item is null")
        val emulatorFallback = Functions.justFunction<Throwable, Any>(emptyEmulator)
        val emulatorSingle = MaybeOnErrorReturn(emulatorMap, emulatorFallback).v(Single.just(Optional.empty<Any>()))

        // Combine
        val combined = Single.zipArray(
            Functions.toFunction(K7.c_2(16)),
            callableSingle,
            emulatorSingle,
            storedSingle
        ).u(Schedulers.d)

        val scheduler = Ka.b_2.b
        Objects.requireNonNull(scheduler, "scheduler is null")
        SingleObserveOn(combined, scheduler).subscribe(
            G6.i(consumer, 1),
            E8.a_2(2, this, consumer)
        )
    }

    fun detect24HourFormat(): Int {
        return if (DateFormat.is24HourFormat(appContext)) 2 else 1
    }

    fun isVpnActive(): Boolean {
        return try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = cm.activeNetwork
            val caps: NetworkCapabilities? = cm.getNetworkCapabilities(activeNetwork ?: return false)
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        } catch (ignored: Throwable) {
            false
        }
    }

    fun isLocationEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lm = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            lm.isLocationEnabled
        } else {
            val mode = try {
                Settings.Secure.getInt(appContext.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                logger.error(e)
                0 // LOCATION_MODE_OFF
            }
            mode != 0
        }
    }

    fun isConnected(): Boolean {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni: NetworkInfo? = cm.activeNetworkInfo
        return ni != null && ni.isConnected
    }
}
