/*
 * Lets one object stand in for many listener, callback and builder roles by holding a target in
 * value and an integer tag in kind. Each constructor sets both, and two of them pick the target's
 * implementation by SDK level (28 for the capture session, 25 for the input content), so later
 * calls act on whatever the constructor chose. Apart from the constructors, filter is the only
 * code that writes value; it keeps the last accepted location there between calls. discountOffers
 * is separate state and is read only through observe.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.compat2

import app.bridge.MultiTypeHolder
import app.checkout.Navigator
import app.compat.CompatLog
import app.core3.CameraStateError
import app.core3.DeferredTask
import app.core3.RequestOptionsBuilder
import app.core3.StackTraceException
import app.delivery.DeliveryRecord
import app.dispatch3.CaptureSessionConfig
import app.dispatch3.SurfaceClosedException
import app.location4.LocationHolder
import app.messages.CorporateAccountPaymentMethod
import app.messages.PaymentMethod2
import app.passenger.ui.ViewActionRunnable
import app.payment3.EntityId
import app.payment3.Location2
import app.payment3.PaymentMethod
import app.payment3.Ping
import app.provider.SystemEventType
import app.recyclerlist.FareSummaryView
import app.screen.bindings.ScreenBinder
import app.session3.LocationProcessor
import app.state.ItemStateListener
import app.sync.PreferenceStore
import app.ui.screen.ItemHolder
import app.util4.GeoMath
import camera.CameraFragment
import camera.SideMenuPresenter
import cameracompat.CaptureSessionApi28
import cameracompat.CharacteristicsCompat
import camerainternal.CameraHandlerHolder as ExecutorHolder
import androidx.core.view.inputmethod.InputContentInfoCompat.InputContentInfoCompatBaseImpl as InputContentBase
import app.wrapper3.ValueHolder
import fontprovider.FontQueryClient
import com.google.common.util.concurrent.FutureCallback
import hover.SubmenuOpenTask
import androidx.core.view.inputmethod.InputContentInfoCompat.InputContentInfoCompatApi25Impl as InputContentApi25
import com.google.firebase.encoders.json.JsonDataEncoderBuilder as JsonEncoderConfig
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.CascadingMenuPopup as SubmenuPopup
import androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo as ShownMenu
import androidx.appcompat.widget.MenuItemHoverListener
import android.view.MenuItem as MenuEntry
import refs.ValueRef
import registration.ListenerClient
import registration.ListenerRegistration
import scanresult.ScanErrorInfo
import scanresult.ScanPreviewInfo
import sectionlist.SectionListRange
import tflite.TaskCompletionHolder
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate as TimeRange
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.ListenerHolders
import viewcompat.ContentInfoBuilder
import viewcompat.ContentPayload
import w4.ValueProvider
import widget.ListFormatter
import androidx.work.impl.WorkDatabase
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.common.api.internal.ListenerHolder as l_2
import com.google.android.gms.common.api.internal.ListenerHolder
import com.stripe.android.stripecardscan.cardscan.CardScanActivity
import com.stripe.android.stripecardscan.scanui.CancellationReason
import com.stripe.android.stripecardscan.scanui.ScanResultListener
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException

/**
 * Each instance adapts one target object to whichever interface its caller uses. Methods shared by
 * several roles branch on kind; the rest cast value to a single type and throw ClassCastException
 * if the instance was built around another.
 */
open class OptionalHolder : ListenerHolder.Notifier<Any?>, ItemStateListener, ListFormatter, FontQueryClient, MenuCallback, MenuItemHoverListener, ScanResultListener,
    ContentInfoBuilder, ValueProvider, FutureCallback<Any?>, SideMenuPresenter {

    /**
     * Default tag for the no-argument constructor. notifyListener never tests for 20, so it takes
     * its else branch; onMenuItemSelected and onMenuModeChange only test for 8, so they take the
     * Toolbar branch.
     */
    @JvmField
    var kind: Int = 20

    /**
     * The adapted target. Each method casts it to the one type it needs.
     */
    @JvmField
    var value: Any? = null

    /**
     * Leaves value null. requestViewFocus, close, query and filter then return early or accept
     * every fix. Methods that cast to a non-null type throw instead.
     */
    constructor() {}

    /**
     * Kind 12 wraps a platform ContentInfo.Builder, which is an API 31 class. build2, setExtras,
     * setImageUri and setSource all mutate or build this same builder, so their calls accumulate
     * until build2.
     */
    constructor(data: ClipData, source: Int) {
        this.kind = 12
        this.value = ContentInfo.Builder(data, source)
    }

    /**
     * Kind 0 holds a LogSession created with a null second argument.
     */
    constructor(context: Context) {
        this.kind = 0
        this.value = LogSession(context, null)
    }

    constructor(context: Context, uri: Uri) {
        // Kind 7 is the tag for the provider client that close and query use.
        this.kind = 7
        // acquireUnstableContentProviderClient returns null when no provider matches the URI, so
        // close and query treat a null value as nothing to do.
        this.value = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * From API 28 the session is wrapped directly in CaptureSessionApi28. Earlier levels pair it
     * with an ExecutorHolder built from the handler, inside a MultiTypeHolder.
     */
    constructor(cameraCaptureSession: CameraCaptureSession, handler: Handler) {
        this.kind = 26
        this.value =
            if (Build.VERSION.SDK_INT >= 28) CaptureSessionApi28(
                cameraCaptureSession,
                null
            ) else MultiTypeHolder(cameraCaptureSession, ExecutorHolder(handler))
    }

    /**
     * Chooses the API 25 input-content implementation when available and the base implementation
     * otherwise. Both receive the same three arguments.
     */
    constructor(uri: Uri, clipDescription: ClipDescription, uri2: Uri) {
        this.kind = 18
        this.value =
            if (Build.VERSION.SDK_INT >= 25) InputContentApi25(uri, clipDescription, uri2) else InputContentBase(
                uri,
                clipDescription,
                uri2
            )
    }

    constructor(workDatabase: WorkDatabase) {
        // Kind 28 keeps the database itself as value, with no wrapper.
        this.kind = 28
        this.value = workDatabase
    }

    /**
     * Accepts any pairing, so the caller must match kind to the type the used methods cast to. For
     * example, kind 2 needs a TimeRange and kind 8 needs an ActionMenuView.
     */
    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        this.value = obj
    }

    override fun notifyListener(obj: Any) {
        // Kind 2 completes the task from the TimeRange state. State 4 gives true and states 3 or 5
        // give false. Any other state returns without completing the task or unregistering it.
        when (this.kind) {
            2 -> {
                val holder = obj as TaskCompletionHolder
                val state = (this.value as TimeRange).installState
                // The client is unregistered only after one of the completing states. The listener
                // key is built from the holder and its class's simple name, so it must match the
                // key used at registration.
                val api = holder.apiClient as GoogleApi<*>
                val completionSource = holder.completionSource
                if (state != 3) {
                    if (state == 4) {
                        completionSource.trySetResult(true)
                    } else {
                        if (state != 5) {
                            return
                        }
                        completionSource.trySetResult(false)
                    }
                } else {
                    completionSource.trySetResult(false)
                }
                api.doUnregisterEventListener(
                    ListenerHolders.createListenerKey(
                        holder,
                        TaskCompletionHolder::class.java.simpleName
                    ),
                    27306
                )
            }
            else -> {
                obj as LocationHolder
                val registrationState = (this.value as ListenerRegistration).state
                // Clearing pending and reading the held listener both happen while locked on the
                // state object. Other code that locks the same object therefore sees either both
                // changes or neither.
                val listenerHolder = synchronized(registrationState) {
                    registrationState.pending = false
                    (registrationState.holderRef as ValueRef).value as l_2<*>?
                }
                // If the reference was already empty, nothing is released.
                if (listenerHolder != null) {
                    (registrationState.client as ListenerClient).release(listenerHolder, 2441)
                }
            }
        }
    }

    /** A listener that could not be told is left as it is. */
    override fun onNotifyListenerFailed() {}

    override fun provideValue(): Any {
        // Unwraps the inner provider and refuses a null result with a NullPointerException, so
        // callers always get a non-null value.
        val dependency = (this.value as ValueProvider).provideValue()
        if (dependency == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        } else {
            return dependency
        }
    }

    /**
     * Sets the result first, then calls onReady on each pending callback in list order, so every
     * callback can already read the result. It then empties the list and drops the pending
     * request, so a second call finds no callbacks to run.
     */
    fun clearListeners(result: callbacks.ResultValue) {
        (this.value as results.PendingResultHolder).let {
            it.result = result
            for (callback in it.pendingCallbacks as java.util.LinkedList<callbacks.PendingCallback>) {
                callback.onReady()
            }
            (it.pendingCallbacks as java.util.LinkedList<*>).clear()
            it.pendingRequest = null
        }
    }

    /**
     * Reacts to one system event in a fixed order: debug log, clock pings for DATE_TIME, filter
     * updates chosen by ordinal, a stateSubject emission, notification of unfinished controllers,
     * and then either a reconnect attempt or a time-format update. The dispatcher must be non-null
     * for every event, not only for DATE_TIME.
     */
    fun onSystemConfigChanged(systemEventType: SystemEventType) {
        (this.value as LocationProcessor)
            .let { locationProcessor_ ->
                locationProcessor_.log.debug("System configuration changed. Change = $systemEventType")
                val dispatcher = locationProcessor_.dispatcher
                if (SystemEventType.DATE_TIME == systemEventType) {
                    // For DATE_TIME, false is pushed on the event bus before both controllers
                    // receive a Ping stamped with the same wall-clock source.
                    locationProcessor_.eventBus.subject.onNext(false)
                    locationProcessor_.profileController!!.tryDeliver(Ping(System.currentTimeMillis()))
                    dispatcher!!.tryDeliver(
                        Ping(
                            System.currentTimeMillis()
                        )
                    )
                }
                val messageFilter = dispatcher!!.messageFilter
                // Selects on the enum position rather than a named constant. Position 0 refreshes
                // the locale from the current auth state, and position 3 clears the cached time
                // zone id and provider.
                when (systemEventType.ordinal) {
                    0 -> messageFilter.setLocale(dispatcher.authState.current())
                    3 -> {
                        messageFilter.timeZoneId = null
                        messageFilter.provider = null
                    }
                }
                locationProcessor_.stateSubject.onNext(systemEventType)

                // Iterates over a copy of the controllers, so a controller can be added to or
                // removed from the map during a callback without disturbing the loop.
                for (controller in ArrayList(locationProcessor_.controllers.values)) {
                    (controller as Navigator).let {
                        if (!it.finished) {
                            it.onStateChanged(systemEventType)
                        }
                    }
                }
                if (systemEventType == SystemEventType.NETWORK_CONNECTION_CHANGED) {
                    // Reconnection is attempted only when the location provider reports a
                    // connection. The network state starts sending even if the session manager is
                    // not running.
                    if (locationProcessor_.getLocationProvider().isConnected()) {
                        locationProcessor_.log.debug("Network connected. Try Connect")
                        val sessionManager = locationProcessor_.sessionManager
                        if (sessionManager.running) {
                            val connector = sessionManager.jobQueue
                            // Schedules an immediate run only when nothing is queued, so repeated
                            // network events do not stack jobs.
                            if (connector.pending.isEmpty()) {
                                connector.schedule(0L)
                            }
                        }
                        locationProcessor_.getNetworkState().startSending()
                    }
                } else {
                    if (systemEventType == SystemEventType.TIME_FORMAT) {
                        // The new time-format flags replace the filter's calendar flags, and
                        // provider is cleared, as it is for position 3.
                        val flags = locationProcessor_.getLocationProvider().timeFormat
                        dispatcher.messageFilter.let {
                            it.calendarFlags = flags
                            it.provider = null
                        }
                    }
                }
            }
    }

    /**
     * Stores one payment method under a caller-chosen prefix. For example, s = "pay" writes the
     * type code under "pay" and the name under "pay_name", plus "pay_corporateAccountId" and
     * "pay_merchantId" for corporate accounts.
     */
    fun saveAccount(account: PaymentMethod2, s: String) {
        (account.paymentMethodType.code).let { paymentMethodCode_ ->
            (this.value as PreferenceStore).let { sharedPreferenceManager_ ->
                val code = paymentMethodCode_.toString()
                // Writes the code directly and notifies whoever observes this key.
                val storage = sharedPreferenceManager_.backend
                // The code goes straight into backend storage as a string. If a subject is
                // registered for the key, it then receives the new value wrapped in an Optional.
                storage.storage.putString(s, code)
                val observer = storage.entries.get(s) as Subject<Any>?
                observer?.onNext(Optional.ofNullable(code))
                sharedPreferenceManager_.putString(
                    "${s}_name",
                    account.name
                )

                if (account.paymentMethodType == PaymentMethod.CORPORATE_ACCOUNT) {
                    (account as CorporateAccountPaymentMethod).let { corporateAccount ->
                        sharedPreferenceManager_.putString(
                            "${s}_corporateAccountId",
                            corporateAccount.corporateAccountId.toString()
                        )
                        sharedPreferenceManager_.putString(
                            "${s}_merchantId",
                            corporateAccount.merchantId.toString()
                        )
                    }
                } else {
                    // Non-corporate saves remove both id keys, so ids from an earlier corporate
                    // save under the same prefix do not remain.
                    sharedPreferenceManager_.remove("${s}_corporateAccountId")
                    sharedPreferenceManager_.remove("${s}_merchantId")
                }
            }
        }
    }

    /**
     * Chooses a target for focus and posts ViewActionRunnable with argument 1 to it. A view in
     * edit mode, or one that reports itself as a text editor, requests focus and is used directly.
     * Otherwise the window's currently focused view is used, falling back to the
     * android.R.id.content view.
     */
    fun requestViewFocus() {
        val view = (this.value as View?) ?: return
        var focusedView: View? =
            if (view.isInEditMode || view.onCheckIsTextEditor()) {
                view.requestFocus()
                view
            } else view.rootView.findFocus()

        if (focusedView == null) {
            focusedView = view.rootView.findViewById(android.R.id.content)
        }

        // Nothing is posted when no target is found or the target's window lacks focus.
        if (focusedView != null && focusedView.hasWindowFocus()) focusedView.post(
            ViewActionRunnable(
                focusedView,
                1
            )
        )
    }

    override fun onCaptureCompleted(totalCaptureResult: TotalCaptureResult) {}

    override fun build2(): ContentPayload {
        // Builds the platform ContentInfo from the accumulated builder state and wraps it twice,
        // first in ValueHolder and then in ContentPayload.
        return ContentPayload(ValueHolder((this.value as ContentInfo.Builder).build()))
    }

    override fun onSessionStateChanged(optionsBuilder: RequestOptionsBuilder) {}

    override fun close() {
        (this.value as ContentProviderClient?)?.release()
    }

    /**
     * The selection is fixed to "query = ?", with strArr2 supplying its arguments and strArr as
     * the projection. No sort order or cancellation signal is passed.
     */
    override fun query(uri: Uri, strArr: Array<String>?, strArr2: Array<String>?): Cursor? {
        val contentProviderClient =
            (this.value as ContentProviderClient?) ?: return null
        return try {
            contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun getActiveArraySize(): Rect {
        // The cast to a non-null Rect throws if the characteristics have no active array size.
        return (this.value as CharacteristicsCompat).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
    }

    override fun setExtras(bundle: Bundle?) {
        (this.value as ContentInfo.Builder).setExtras(bundle)
    }

    override fun onItemHoverExit(menu: MenuModel, entry: MenuEntry) {
        // Removes only the messages posted with this menu as token, which cancels a submenu open
        // that onItemHoverEnter scheduled for it.
        val popup = this.value as SubmenuPopup
        popup.mSubMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun setChecked(flag: Boolean, items: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = items as List<SectionListRange>
        ((this.value as ItemHolder).listView as FareSummaryView).insertItems(list, flag)
    }

    override fun getMaxZoom(): Float {
        // Clamps the reported maximum digital zoom to at least 1.0. Missing gives 1.0, 0.5 gives
        // 1.0 and 4.0 stays 4.0, so the range never falls below getMinZoom.
        val f = (this.value as CharacteristicsCompat).get(
            CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM
        ) as Float?
        if (f == null) {
            return 1.0f
        }
        if (f < 1.0f) {
            return 1.0f
        }
        return f
    }

    override fun onSuccess(obj: Any?) {
        // The successful result is only cast and then ignored.
        val result = obj as Void?
    }

    /**
     * Handles a failed camera configuration. A closed surface posts an error task for the session
     * that owns the surface. A cancellation is only logged. Any other error may move the camera
     * into an error state and then logs the access or timeout cause.
     */
    override fun onFailure(exception: Throwable) {
        if (exception is SurfaceClosedException) {
            val camera = this.value as CameraFragment
            val surface = exception.surface
            var closedCaptureConfig: CaptureSessionConfig? = null
            // Uses the first active config whose surfaces include the closed one. If none does,
            // the method returns without posting anything.
            for (config in camera.attachState.getActiveConfigs() as Collection<CaptureSessionConfig>) {
                if (config.getSurfaces().contains(surface)) {
                    closedCaptureConfig = config
                    break
                }
            }

            if (closedCaptureConfig != null) {
                val cameraFragment = this.value as CameraFragment
                val executor = android.support.v4.media.session.a_2.N()
                val errorListeners = closedCaptureConfig.errorListeners
                // Only the first registered error listener is handed to SurfaceClosedTask, and a
                // Throwable is logged with the message to record the call site.
                if (!errorListeners.isEmpty()) {
                    val errorListener = errorListeners[0] as DeferredTask
                    cameraFragment.debugLog("Posting surface closed", Throwable())
                    executor.execute(SurfaceClosedTask(errorListener, closedCaptureConfig))
                }
            }
            return
        }
        if (exception is CancellationException) {
            (this.value as CameraFragment).debugLog("Unable to configure camera cancelled", null)
            return
        }
        // The error state is set only when the camera is already in state 4, with the exception
        // wrapped in a CameraStateError for the same state.
        if ((this.value as CameraFragment).state == 4) {
            (this.value as CameraFragment).setState(
                4,
                CameraStateError(4, exception),
                true
            )
        }

        if (exception is CameraAccessException) {
            (this.value as CameraFragment).debugLog(
                "Unable to configure camera due to " + exception.message,
                null
            )
        } else if (exception is TimeoutException) {
            CompatLog.logError(
                "Camera2CameraImpl",
                "Unable to configure camera ${(this.value as CameraFragment).cameraInfo.cameraId}, timeout!"
            )
        }
    }

    /**
     * Schedules opening of the menu that follows the hovered one, 200 ms after hover. For example,
     * with showing menus [A, B, C], hovering in B gives index 1 and next menu C, while hovering in
     * C gives index 2, which runs past the end, so nextMenu is null. Every pending hover message
     * is cancelled first, so only the latest hover is kept.
     */
    override fun onItemHoverEnter(menu: MenuModel, entry: MenuEntry) {
        val popup = this.value as SubmenuPopup
        val handler = popup.mSubMenuHoverHandler
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.mShowingMenus
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        // A menu that is not among the showing menus schedules nothing.
        if (index == -1) {
            return
        }
        index++
        val nextMenu = if (index < showingMenus.size) showingMenus[index] as ShownMenu else null
        val openTask = SubmenuOpenTask(this, nextMenu, entry, menu, 10)
        val uptime = SystemClock.uptimeMillis() + 200L
        // Posting with the menu as token lets onItemHoverExit cancel this exact task.
        popup.mSubMenuHoverHandler.postAtTime(openTask, menu, uptime)
    }

    override fun setImageUri(uri: Uri?) {
        (this.value as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun setEnabled(flag: Boolean, items: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = items as List<SectionListRange>
        ((this.value as ItemHolder).listView as FareSummaryView).removeItems(list, flag)
    }

    /**
     * Fixed at 1 regardless of the camera characteristics.
     */
    override fun getMinZoom(): Float = 1f

    override fun failed(ex: Throwable?) {
        // A null error is replaced so the result always carries error info. Both this method and
        // userCanceled report RESULT_CANCELED under the "result" extra.
        val intent = Intent().putExtra("result", ScanErrorInfo(ex ?: StackTraceException(null, 0)))
        (this.value as CardScanActivity).setResult(Activity.RESULT_CANCELED, intent)
    }

    override fun setExpanded(flag: Boolean, items: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = items as List<SectionListRange>
        ((this.value as ItemHolder).listView as FareSummaryView).updateItems(list, flag)
    }

    override fun userCanceled(reason: CancellationReason) {
        // The cancellation reason is carried in a ScanPreviewInfo instead of an error record.
        val intent = Intent().putExtra("result", ScanPreviewInfo(reason))
        (this.value as CardScanActivity).setResult(Activity.RESULT_CANCELED, intent)
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        when (this.kind) {
            // For kind 8, the toolbar's listener tries its menu host first, then its own item-click
            // listener (the window callback with feature id 0). With no click listener, the item
            // is reported as unhandled.
            8 -> {
                var handled = false
                // For kind 8, only the ActionMenuView's click listener is consulted. With no
                // listener, the item is reported as unhandled.
                val clickListener = (this.value as ActionMenuView).mOnMenuItemClickListener
                if (clickListener != null) {
                    val selected: Boolean = clickListener.onMenuItemClick(item)
                    if (selected) handled = true
                }
                return handled
            }
            else -> {
                // For every other kind, the selection goes to the Toolbar's menu builder callback.
                // With no callback, the method returns false.
                val callback = (this.value as Toolbar).mMenuBuilderCallback
                return callback != null && callback.onMenuItemSelected(menu, item)
            }
        }
    }

    override fun onMenuModeChange(menu: MenuModel) {
        when (this.kind) {
            8 -> (this.value as ActionMenuView).let {
                // For kind 8, the mode change goes only to the ActionMenuView's callback, if one
                // is set.
                it.mMenuBuilderCallback?.onMenuModeChange(menu)
            }
            else -> (this.value as Toolbar).let {
                val presenter = it.mMenuView
                // The Toolbar prepares the menu through its menu host helper unless its overflow
                // menu is showing, and in either case it then forwards the mode change to its
                // callback.
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    it.mMenuHostHelper.onPrepareMenu(menu)
                }
                it.mMenuBuilderCallback?.onMenuModeChange(menu)
            }
        }
    }

    override fun setSource(source: Int) {
        (this.value as ContentInfo.Builder).setSource(source)
    }

    override fun onStart() {}

    fun serialize(any: Any?): String {
        val writer = StringWriter()
        try {
            // The builder's encoder writes the value through a fresh JSON context, closes it
            // and flushes the writer; a null value is written as JSON null, as the context does.
            val encoder = (this.value as JsonEncoderConfig).build()
            if (any == null) writer.write("null") else encoder.encode(any, writer)
        } catch (e: IOException) {
        }
        // After an IOException, whatever was written before the failure is returned, which may be
        // an empty string.
        return writer.toString()
    }

    fun filter(locations: List<Location2?>): ArrayList<Location2?> {
        // Capacity equals the input size, since at most every location is kept.
        val acceptableLocations = ArrayList<Location2?>(locations.size)
        for (location in locations) {
            // The last accepted fix is re-read on each pass and stays in value between calls.
            // Each fix is therefore compared with the previously accepted one, not the previous
            // input.
            val last: Location2? = this.value as Location2?
            if (location == null) continue
            if (last != null) {
                // Example with the last accepted accuracy at 10: a fix at 8 passes because 8 < 9.
                // A fix at 9.5 passes only if it lies more than max(9.5, 10) = 10 from the last
                // one. A negative accuracy is always rejected. With no previous fix, the first
                // non-null fix is accepted.
                val accuracy = location.accuracy
                // Keep a fix only if it is clearly more accurate or far enough from the last one.
                if (accuracy < 0.0f || !(accuracy < last.accuracy * 0.9) &&
                    !(GeoMath.distanceBetween(location, last) > Math.max(location.accuracy, last.accuracy))
                ) continue
            }

            this.value = location
            acceptableLocations.add(location)
        }

        return acceptableLocations
    }

    fun findById(entityId: EntityId): Maybe<*> {
        // Looks the id up in the handler's value map. A missing entry gives an empty Maybe, not an
        // error.
        val deliveryRecord = (this.value as ScreenBinder).handler.values.get(entityId) as DeliveryRecord?

        return if (deliveryRecord !== null) {
            Maybe.just(deliveryRecord)
        } else MaybeEmpty.INSTANCE
    }

    fun changes(): Observable<*> {
        val deliveryRecordHolder = (this.value as ScreenBinder).handler
        // Subscribers first get the handler's current values as a single collection item, followed
        // by every later change.
        return deliveryRecordHolder.changes.startWithItem(deliveryRecordHolder.values.values)
    }

    fun loadAccount(s: String): PaymentMethod2? {
        val sharedPreferenceManager_ = (this.value as PreferenceStore)
        // -1 marks a missing entry. A stored code that fromCode does not map also yields null.
        val code = sharedPreferenceManager_.getInt(s, -1)
        val paymentMethod =
            if (code != -1) PaymentMethod.fromCode(code) else null
        return if (paymentMethod === null) null else {
            PaymentMethod2(paymentMethod).apply {
                name = sharedPreferenceManager_.getString("${s}_name", null)
                if (paymentMethod == PaymentMethod.CORPORATE_ACCOUNT) {
                    val corporateAccountId =
                        EntityId.fromString(
                            sharedPreferenceManager_.getString("${s}_corporateAccountId", null)
                        )
                    val merchantId =
                        EntityId.fromString(
                            sharedPreferenceManager_.getString("${s}_merchantId", null)
                        )
                    // This return leaves loadAccount from inside apply, so corporate accounts come
                    // back as a new CorporateAccountPaymentMethod built from the PaymentMethod2
                    // and carrying both parsed ids.
                    return CorporateAccountPaymentMethod(this).apply {
                        this.corporateAccountId = corporateAccountId
                        this.merchantId = merchantId
                    }
                }
            }
        }
    }

    /** The discount offers the order screen prices its service classes with: empty until something feeds it. */
    @JvmField
    val discountOffers: BehaviorSubject<List<Any?>> = BehaviorSubject.createDefault(emptyList())

    /** The discount offers as they change, the current list first (OrderPresenter's paymentTagStore). */
    fun observe(): Observable<*> = discountOffers
}
