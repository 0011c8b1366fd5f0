/*
 * Gathers device state for the app. observeState makes a one-shot reactive read of device entries,
 * emulator status and root status, and synchronous methods check VPN, location, connectivity,
 * network type and clock format. observeState, requestDeviceInfo and addCallback all run the same
 * chain: it works off the main thread and delivers on it. The intent filter lists the system
 * broadcasts that change this state.
 */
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

import app.receiver.ReceiverCallback
import app.root.RootDetector
import app.values2.EmulatorStatus
import app.values2.EnumValuesSupplier
import app.values2.SessionDeferrer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function3

import java.util.concurrent.Callable
import java.util.function.Consumer
import app.tasks.BackgroundTask

class DeviceStateMonitor(@JvmField val appContext: Context) {
    val context: Context
        get() = appContext

    // What is told of device state changes; the receiver is registered only while one is set.
    @JvmField
    var callback: Any? = null

    @JvmField
    val logger: app.logging.Logger = app.logging.Logger.getLogger(DeviceStateMonitor::class.java)

    /**
     * Starts as false, so a new subscriber receives false until another value is pushed.
     */
    @JvmField
    val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @JvmField
    var initialized = false

    /**
     * Locale, location providers, time zone, clock and connectivity changes; each one alters a
     * value this class reports.
     */
    @JvmField
    val intentFilter: IntentFilter = IntentFilter().apply {
        addAction("android.intent.action.LOCALE_CHANGED")
        addAction("android.location.PROVIDERS_CHANGED")
        addAction("android.intent.action.TIMEZONE_CHANGED")
        addAction("android.intent.action.TIME_SET")
        addAction("android.net.conn.CONNECTIVITY_CHANGE")
    }

    @JvmField
    val receiver = ReceiverCallback(2, this, false)

    /**
     * 2 for a 24-hour clock, 1 otherwise; it is read once at construction and no method here
     * refreshes it.
     */
    @JvmField
    var timeFormat = detect24HourFormat()

    /**
     * Reads the device's facts (BackgroundTask kind 3: the device info entries the init request
     * carries), emulator status and root status off the main thread and hands the entries to the
     * consumer on the main thread. Stored statuses are taken from preferences that are erased after
     * a reboot; a missing emulator status runs the emulator check. A failed status reading gives an
     * empty Optional.
     */
    fun observeState(consumer: Consumer<Any>) {
        val context = this.appContext
        // Built on every call, so the erase-after-reboot check runs before any stored status is
        // read.
        val sharedPreferences = BootAwarePreferences(
            context.getSharedPreferences("ERASE_AFTER_RESTART_DEVICE_INFO_PREFS", 0)
        )
        val callableSingle = SingleFromCallable(BackgroundTask(context, 3) as Callable<Any>)

        // Present statuses only; each is passed on as an Optional.
        val isPresent = io.reactivex.rxjava3.functions.Predicate<Any> { (it as Optional<*>).isPresent }
        val asOptional = io.reactivex.rxjava3.functions.Function<Any, Any> { it as Optional<*> }

        // The lock is held only while the root chain is assembled; subscription happens at the end
        // of the method, after release. Errors and empty results both end as Optional.empty, so
        // this Single never fails.
        val storedSingle = synchronized(DeviceInfo::class.java) {
            val maybe = (RootDetector.checkRooted(context, sharedPreferences) as Maybe<Any>).filter(isPresent)
            val map = MaybeMap(maybe, asOptional)
            val optional = Optional.empty<Any>()
            Objects.requireNonNull(optional, "item is null")
            val fallback = Functions.justFunction<Throwable, Any>(optional)
            MaybeOnErrorReturn(map, fallback).switchIfEmpty(Single.just<Any>(Optional.empty<Any>()))
        }

        val emulatorFlag = EnumPrefs.load(sharedPreferences, "IS_EMULATOR_KEY", EnumValuesSupplier.INSTANCE) as Maybe<Any>
        // A stored status becomes Optional.of(status); when none is stored the result is
        // Optional.empty, which leads to the check below.
        val emulatorValue = MaybeMap(emulatorFlag) { Optional.of(it) as Any }.defaultIfEmpty(Optional.empty<Any>())
        // A stored status is kept; without one the emulator check runs and its answer is stored.
        val emulatorCheck = SingleFlatMapMaybe(emulatorValue) { stored: Any ->
            if ((stored as Optional<*>).isPresent) {
                Maybe.just(stored)
            } else {
                Maybe.defer(SessionDeferrer(context, sharedPreferences) as io.reactivex.rxjava3.functions.Supplier<Maybe<Any>>)
                    .map { emulator -> Optional.of(if (emulator as Boolean) EmulatorStatus.YES else EmulatorStatus.NO) as Any }
            }
        }
        val emulatorMap = MaybeMap(emulatorCheck.filter(isPresent), asOptional)
        val emptyEmulator = Optional.empty<Any>()
        Objects.requireNonNull(emptyEmulator, "item is null")
        val emulatorFallback = Functions.justFunction<Throwable, Any>(emptyEmulator)
        // As with the root status, errors and emptiness both become Optional.empty, so this Single
        // never fails.
        val emulatorSingle = MaybeOnErrorReturn(emulatorMap, emulatorFallback).switchIfEmpty(Single.just<Any>(Optional.empty<Any>()))

        // Combine
        val combined = Single.zipArray(
            Functions.toFunction(Function3<Any, Any, Any, Any> { entries, _, _ -> entries }),
            callableSingle,
            emulatorSingle,
            storedSingle
        ).subscribeOn(Schedulers.io())

        val scheduler = AndroidSchedulers.mainThread()
        Objects.requireNonNull(scheduler, "scheduler is null")
        // All three sources are subscribed on the io scheduler; the result or error is delivered
        // on the main thread.
        SingleObserveOn(combined, scheduler).subscribe(
            { consumer.accept(it) },
            { error -> logger.error(error) }
        )
    }

    /**
     * Same as addCallback: each call builds and runs a fresh chain, and nothing is cached between
     * calls.
     */
    fun requestDeviceInfo(consumer: Consumer<Any>) {
        observeState(consumer)
    }

    fun detect24HourFormat(): Int {
        return if (DateFormat.is24HourFormat(appContext)) 2 else 1
    }

    /**
     * Returns false when there is no active network and when any exception is thrown, such as one
     * for a missing permission.
     */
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

    /**
     * From Android P the LocationManager answers directly. Earlier versions read LOCATION_MODE,
     * where any nonzero mode counts as on and a missing setting is logged and counts as off.
     */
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

    /**
     * Returns false both when there is no active network and when that network is not connected.
     */
    fun isConnected(): Boolean {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni: NetworkInfo? = cm.activeNetworkInfo
        return ni != null && ni.isConnected
    }

    /** The type of the active network (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...), -1 without one. */
    fun getNetworkType(): Int {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni: NetworkInfo? = cm.activeNetworkInfo
        return ni?.type ?: -1
    }

    /**
     * Hands the device's state to the consumer once it is read (observeState); the processor's
     * start sets the change callback and registers the receiver.
     */
    fun addCallback(consumer: Consumer<Any>) {
        observeState(consumer)
    }
}
