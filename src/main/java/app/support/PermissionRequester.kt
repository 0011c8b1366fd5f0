/*
 * Turns app Permission values into Android runtime permission names, classifies each as available,
 * requestable, lacking an activity or blocked, and starts requests through an Rx chain. A JSON map
 * stored under "requestedPermissions" in the key-value store links the steps:
 * awaitPermissionResult adds a name before requesting, and requestStatus reads it to tell a first
 * request from a blocked one and removes it once no request is needed. runWithPermission ties a
 * status to the caller's callbacks. A request needs activity or activityObservable set beforehand.
 */
package app.support

import app.compare.ArgsCombiner
import app.config.ConfigHolder
import app.json.JsonMapWriter
import app.plugins.ActionConsumer
import app.provider.Permission
import app.provider.PermissionResultConsumer
import app.tasks.PermissionRequestMapper
import wallet.topup.ValueMapper
import storage.KeyValueStore

import android.os.ext.SdkExtensions
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake
import io.reactivex.rxjava3.subjects.CompletableSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Optional

import java.util.function.Consumer

class PermissionRequester(
    val context: Context,
    val prefs: KeyValueStore
) {

    /**
     * When null, requestStatus answers 3 for any permission that still needs asking, and
     * awaitPermissionResult falls back to activityObservable.
     */
    var activity: Activity? = null
    /**
     * Fallback activity source for awaitPermissionResult; only its first value that passes the
     * filter there is used.
     */
    var activityObservable: Observable<Optional<Activity>>? = null

    /**
     * runWithPermission emits the permission here when it is already available, before running
     * onGranted.
     */
    val resultSubject = PublishSubject.create<Permission>()
    /**
     * A CompletableSubject stays completed, so subscribers that arrive after completion finish at
     * once and later onComplete calls change nothing.
     */
    val locationCompletable = CompletableSubject.create()

    init {
        // Checked at construction so waiters on locationCompletable are released without a request
        // when access is already granted.
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
           locationCompletable.onComplete()
        }
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val contract: ActivityResultContract<Any?, Any?> =
            ActivityResultContracts.RequestPermission() as ActivityResultContract<Any?, Any?>

        @JvmStatic
        fun permissionFor(permission: Permission): String {
            return when (permission) {
                Permission.GALLERY -> READ_EXTERNAL_STORAGE
                Permission.CAMERA -> CAMERA
                Permission.LOCATION -> ACCESS_FINE_LOCATION
                Permission.CALL_PHONE -> CALL_PHONE
                Permission.PHONE_STATE -> READ_PHONE_STATE
                Permission.CALL_LOG -> READ_CALL_LOG
                Permission.PUSH_NOTIFICATIONS -> {
                    // isPermissionNotNeeded returns true below API 33, so requestStatus and
                    // awaitPermissionResult return before reaching this throw; a direct call on an
                    // older device fails.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        throw IllegalArgumentException(
                            "Notification permission shouldn't be requested at <33 API"
                        )
                    }
                    POST_NOTIFICATIONS
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Returns 1 when the permission is available, 2 when it has to be requested,
     * 3 when there is no activity to request it from and 4 when it was requested
     * before and no rationale should be shown.
     */
    fun requestStatus(permission: Permission): Int {
        if (isPermissionNotNeeded(permission)) {
            return 1
        }
        val name = permissionFor(permission)
        val granted = ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
        // Asking is needed when the permission is missing and either the device is on API 23 or
        // higher or the permission is neither GALLERY nor CALL_PHONE; e.g. an ungranted GALLERY on
        // API 22 skips this branch and returns 1.
        if (!granted
            && (Build.VERSION.SDK_INT >= 23
                || (permission != Permission.GALLERY
                && permission != Permission.CALL_PHONE))) {
            val activity = activity ?: return 3
            // A missing rationale alone cannot tell a first request from a permanent denial, so 4
            // is returned only when awaitPermissionResult has already recorded this name.
            if (ConfigHolder.readMap<String>(prefs, "requestedPermissions", ArgsCombiner(24)).containsKey(name)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)
            ) {
                return 4
            }
            return 2
        }
        // No request needed: forget that it was ever requested.
        val requestedPermissions = ConfigHolder.readMap<String>(
            prefs, "requestedPermissions",
            ArgsCombiner(24))
        requestedPermissions.remove(name)
        // The whole map is written back, so a later request for this name starts again from status
        // 2.
        prefs.putString(
            "requestedPermissions", JsonMapWriter(requestedPermissions).toString()
        )
        return 1
    }

    fun isPermissionNotNeeded(permission: Permission): Boolean {
        return when (permission) {
            Permission.GALLERY -> {
                // Gallery access is exempt when a system image picker can serve instead: API 33+,
                // API 30+ with extension level 2 for R, or a system default activity resolving
                // either PICK_IMAGES action.
                return if (Build.VERSION.SDK_INT >= 33) true
                else (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)
                        || (context.packageManager.resolveActivity(
                    Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
                    PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY
                ) != null) || (context.packageManager.resolveActivity(
                    Intent("com.google.android.gms.provider.action.PICK_IMAGES"),
                    PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY)
                        != null)
            }

            Permission.PUSH_NOTIFICATIONS -> {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            }

            // Android has no permission for app tracking (permissionFor gives none).
            Permission.GOOGLE_PAY, Permission.APP_TRACKING_TRANSPARENCY -> true

            else -> {
                false
            }
        }
    }

    /**
     * Returns without touching consumer when the permission is not needed; otherwise consumer is
     * handed to ActionConsumer together with this requester.
     */
    fun awaitPermissionResult(permission: Permission, consumer: Consumer<*>) {
        if (isPermissionNotNeeded(permission)) {
            return
        }

        val name = permissionFor(permission)
        val requestedPermissions = ConfigHolder.readMap<String>(
            prefs, "requestedPermissions",
            ArgsCombiner(24))
        // Recorded before the request starts so a later requestStatus can return 4 if the user
        // refuses without a rationale.
        requestedPermissions[name] = "true"
        prefs.putString(
            "requestedPermissions", JsonMapWriter(requestedPermissions).toString()
        )

        // Prefers the current activity; when it is null activityObservable must be set, or the !!
        // below throws NullPointerException.
        val source = activity?.let { Observable.just(Optional.of(it)) } ?: activityObservable
        val observable = ObservableFilter(source!!, ValueMapper(29))
            .map(TaskStep(0))
        // take(1) requests from a single activity and then disposes the source, so later emissions
        // do not ask again.
        ObservableTake(observable, 1)
            .flatMap(PermissionRequestMapper(name), Int.MAX_VALUE)
            .subscribe(ActionConsumer(6, this, consumer))
    }

    /**
     * Status 1 emits and runs onGranted, 2 and 3 start a request whose result
     * PermissionResultConsumer handles with onGranted and onDenied, and 4 runs only onBlocked;
     * only onGranted and onBlocked are null-checked here.
     */
    fun runWithPermission(permission: Permission, onGranted: Runnable?, onDenied: Runnable?, onBlocked: Runnable?) {
        val status = requestStatus(permission)
        if (status == 1) {
            resultSubject.onNext(permission)
            if (onGranted != null) {
                onGranted.run()
            }
        } else if (status == 3 || status == 2) {
            awaitPermissionResult(permission, PermissionResultConsumer(this, permission, onGranted, onDenied))
        } else if (status == 4 && onBlocked != null) {
            onBlocked.run()
        }
    }

    fun completeIfLocationGranted(): Boolean {
        // LOCATION is never exempt in requestStatus, so status 1 means the permission is granted;
        // a denial leaves the subject open.
        val granted = requestStatus(Permission.LOCATION) == 1
        if (granted) {
            locationCompletable.onComplete()
        }
        return granted
    }

}
