/*
 * Runs one of many callback bodies, chosen by the integer kind fixed at construction, and casts
 * the stored target and the incoming value to the types that branch needs. The branches fall into
 * a few groups: applying a window inset to views looked up by resource id, wiring listeners or a
 * transformation onto an EditText, building list holders from an item view and a RecyclerView,
 * settling a failure, permit, continuation or future when work completes, handling a back press,
 * logging analytics for a received push message, and serialization helpers. If the kind and the
 * target's type do not match, the first cast throws ClassCastException. Kinds 4, 6, 17, 20 and 26
 * and the fallback branch return a built object or string; every other kind returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.datastore

import android.app.PendingIntent
import android.graphics.drawable.GradientDrawable
import android.os.BaseBundle
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.IntentSenderRequest
import androidx.recyclerview.widget.RecyclerView
import app.analytics.OptionalActivityPredicate as AnalyticsLogger
import pixviews.PixKeyViewHolder
import app.logging.Logger
import app.cards.ListItem
import app.passenger.ui.ButtonAdapterHolder
import app.passenger.ui.StatusTextHolder
import app.presentation3.ChipRowView
import app.selection.SelectionController
import app.ui.colors.ColorPalette
import app.ui.colors.paletteFor
import androidx.work.JobListenableFuture
import kotlinx.serialization.json.internal.AbstractJsonTreeEncoder
import com.canhub.cropper.CropImageActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanviren.taxi.android.presentation.TransactionsActivity
import com.lanviren.taxi.android.presentation.auth.AuthActivity
import com.lanviren.taxi.android.presentation.pix.PixDetailsActivity
import com.lanviren.taxi.android.presentation.view.ViewImageActivity
import com.lanviren.taxi.design.customviews.chip.ImageTextChip
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity
import com.lanviren.taxi.passenger.view.PassengerMainActivity
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity
import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity
import com.lanviren.taxi.passenger.view.PassengerTripActivity
import com.stripe.android.stripecardscan.cardscan.CardScanActivity
import com.stripe.android.stripecardscan.scanui.CancellationReason
import kotlinx.coroutines.runBlocking
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.json.JsonElement
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Single-argument callback whose action is chosen by [kind]; [target] is the object it acts on.
 */
class ViewHolderCreator(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The value's meaning depends on the kind: a completion cause, a view, an inset in pixels, an
     * index or an encoder node.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null cause means the work ended normally, so the store's state is left as it
                // was.
                val e1 = value as Throwable?
                if (e1 != null) {
                    (target as FileDataStore).stateFlow.value = FinalFailure(e1)
                }
                // This runs for both a null and a non-null cause, so the file path is removed from
                // the active set whichever way the work ended.
                val store = target as FileDataStore
                // The removal is done while holding the shared FileDataStore.fileLock object, as
                // the set is a static member of FileDataStore.
                synchronized(FileDataStore.fileLock) {
                    FileDataStore.activeFilePaths.remove(store.file.absolutePath)
                }
                Unit
            }
            1 -> {
                val editText = value as EditText
                editText.setOnFocusChangeListener(target as View.OnFocusChangeListener)
                Unit
            }
            2 -> {
                val editText = value as EditText
                editText.setOnTouchListener(target as View.OnTouchListener)
                Unit
            }
            3 -> {
                val editText = value as EditText
                editText.setTransformationMethod(target as TransformationMethod)
                Unit
            }
            4 -> {
                val color = (value as Number).toInt()
                // Shape 0 is GradientDrawable.RECTANGLE. The target array gives the corner radii,
                // and Android expects eight values there: an x and y radius for each corner.
                val drawable = GradientDrawable()
                drawable.setShape(0)
                drawable.setColor(color)
                drawable.setCornerRadii(target as FloatArray)
                // The drawable is returned to the caller and not attached to any view here.
                drawable
            }
            5 -> {
                val inset = (value as Number).toInt()
                val view: View = (target as ViewImageActivity).findViewById(2131363011)!!
                // Only the top padding changes to the inset; the left, right and bottom padding
                // keep their current values.
                view.setPadding(view.paddingLeft, inset, view.paddingRight, view.paddingBottom)
                Unit
            }
            6 -> {
                val button = value as View as Button
                val listView: RecyclerView = (target as PassengerDefaultTipActivity).dialogView.value as RecyclerView
                ButtonAdapterHolder(button, listView)
            }
            7 -> {
                val inset = (value as Number).toInt()
                val activity = target as PassengerMainActivity
                val view: View = activity.findViewById(2131362725)!!
                // The top padding is a fixed dimension plus the inset. For example, a 48 px
                // dimension and a 24 px inset give a top padding of 72 px.
                val top = activity.resources.getDimensionPixelSize(2131166050) + inset
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                val view1: View = activity.findViewById(2131362330)!!
                // The second view gets the bare inset as its top padding, without the dimension
                // added.
                view1.setPadding(view1.paddingLeft, inset, view1.paddingRight,
                        view1.paddingBottom)
                Unit
            }
            8 -> {
                val inset = (value as Number).toInt()
                val view: View = (target as PassengerOrderSummaryActivity).findViewById(2131362502)!!
                view.setPadding(view.paddingLeft, inset, view.paddingRight, view.paddingBottom)
                Unit
            }
            9 -> {
                val inset = (value as Number).toInt()
                val view: View = (target as PassengerSelectOnMapActivity).findViewById(2131362695)!!
                view.setPadding(view.paddingLeft, inset, view.paddingRight, view.paddingBottom)
                Unit
            }
            10 -> {
                val type = value as Enum<*>
                val provider = ColorPalette.colorSource
                val holder = target as StatusTextHolder
                val palette = provider.paletteFor(holder.view.context)
                val ordinal = type.ordinal
                val colors = palette.textColors
                // The enum ordinal picks a color. Ordinals 0 and 1 take entries 1 and 9 of the
                // palette's text colors, 2 the secondary color and 3 the accent color. An enum
                // with more than four constants reaches the else branch and throws.
                val color = when (ordinal) {
                    0 -> colors.colorAt(1)
                    1 -> colors.colorAt(9)
                    2 -> palette.getSecondaryColorId()
                    3 -> palette.accentColorResource.color
                    else -> throw NoWhenBranchMatchedException()
                }
                // The title and the value both get the same color.
                holder.titleView.setTextColor(color)
                holder.valueView.setTextColor(color)
                Unit
            }
            11 -> {
                val inset = (value as Number).toInt()
                val activity = target as PassengerTripActivity
                val view: View = activity.findViewById(2131362974)!!
                view.setPadding(view.paddingLeft, inset, view.paddingRight, view.paddingBottom)
                val view1: View = activity.findViewById(2131362754)!!
                val params = view1.layoutParams as ViewGroup.MarginLayoutParams
                // The inset is added to the margin the view already has, so each call raises the
                // margin by the inset again.
                params.topMargin += inset
                view1.layoutParams = params
                val view2: View = activity.findViewById(2131362725)!!
                val top = activity.resources.getDimensionPixelSize(2131166050) + inset
                view2.setPadding(view2.paddingLeft, top, view2.paddingRight, view2.paddingBottom)
                Unit
            }
            12 -> {
                val analytics = value as FirebaseAnalytics
                val message = target as com.google.firebase.messaging.RemoteMessage
                // The push_tag key only decides the event-name prefix, so a tagged and an untagged
                // message are logged under separate names.
                val prefix = if (message.data.containsKey("push_tag")) {
                    "DEV_FCM_Silent_"
                } else {
                    "DEV_FCM_"
                }
                AnalyticsLogger.logEvent(analytics, prefix, "Received")
                val currentTimeMillis = System.currentTimeMillis()
                // The non-null assertion throws if the message's intent carries no extras.
                val bundle: BaseBundle = message.toIntent().extras!!
                val sentTime = bundle.get("google.sent_time")
                // The sent time may be stored as a Long or as a String. A missing value, or one
                // that cannot be parsed, becomes 0, and the delay is then the whole current epoch
                // time, which logs Throttled_30_min.
                val sentTimeMillis: Long = if (sentTime is Long) {
                    sentTime
                } else if (sentTime is String) {
                    try {
                        sentTime.toLong()
                    } catch (e1: NumberFormatException) {
                        Log.w("FirebaseMessaging", "Invalid sent time: $sentTime")
                        0L
                    }
                } else {
                    0L
                }
                val delay = currentTimeMillis - sentTimeMillis
                // Delays under 10 seconds log nothing more. Otherwise the label is the lowest
                // threshold the delay reaches; for example, 20000 ms passes 15000 but not 60000,
                // so it logs Throttled_15_sec.
                if (delay >= 10000L) {
                    AnalyticsLogger.logEvent(analytics, prefix,
                            if (delay < 15000L) "Throttled_10_sec"
                            else if (delay < 60000L) "Throttled_15_sec"
                            else if (delay < 180000L) "Throttled_1_min"
                            else if (delay < 600000L) "Throttled_3_min"
                            else if (delay < 1800000L) "Throttled_10_min" else "Throttled_30_min")
                }
                val priority = message.priority
                // The original priority is read first, and the plain priority key is used only
                // when it is absent.
                var originalPriority = bundle.getString("google.original_priority")
                if (originalPriority == null) {
                    originalPriority = bundle.getString("google.priority")
                }
                // "high" maps to 1, "normal" to 2 and anything else, including null, to 0. A higher
                // value from G() than a known expected value logs Deprioritized.
                val expectedPriority = if ("high" == originalPriority) {
                    1
                } else if ("normal" != originalPriority) {
                    0
                } else {
                    2
                }
                // For example, an original priority of "high" gives 1, so a message priority of 2
                // logs Deprioritized. An unknown original priority gives 0 and never logs.
                if (expectedPriority != 0 && priority > expectedPriority) {
                    AnalyticsLogger.logEvent(analytics, prefix, "Deprioritized")
                }
                Unit
            }
            13 -> {
                // The cause is ignored and the continuation is resumed normally. A continuation
                // can be resumed only once, so this must run at most once for a given target.
                value as Throwable?
                (target as Continuation<Unit>).resume(Unit)
                Unit
            }
            14 -> {
                val item = value as ListItem
                val controller = target as SelectionController
                // The pending item is reset to the default before the new item is selected.
                controller.pendingState.item = SelectionController.DEFAULT_ITEM
                controller.select(item)
                Unit
            }
            15 -> {
                // The cause is ignored; the permit is released on success and failure alike.
                value as Throwable?
                (target as Semaphore).release()
                Unit
            }
            16 -> {
                (target as PublishSubject<Any?>).onNext(value)
                Unit
            }
            17 -> {
                // The index must be a valid element index of the descriptor, or this throws.
                val index = (value as Number).toInt()
                val descriptor = target as SerialDescriptor
                "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            18 -> {
                // The callback itself is not used; any back press cancels the crop result.
                value as OnBackPressedCallback
                (target as CropImageActivity).setResultCancel()
                Unit
            }
            19 -> {
                val builder = value as ClassSerialDescriptorBuilder
                // This copies the serializer's annotations into the descriptor being built.
                builder.annotations = (target as ObjectSerializer<*>)._annotations
                Unit
            }
            20 -> {
                val index = (value as Number).toInt()
                val descriptor = target as SerialDescriptor
                "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            21 -> {
                // The Void argument carries nothing; the stored function runs and its result is
                // dropped.
                value as Void?
                (target as Function0<*>).invoke()
                Unit
            }
            22 -> {
                val node = value as JsonElement
                val encoder = target as AbstractJsonTreeEncoder
                // The node is stored under the tag the encoder is currently on.
                encoder.putElement(encoder.currentTag, node)
                Unit
            }
            23 -> {
                val node = value as JsonElement
                (target as Ref.ObjectRef<JsonElement>).element = node
                Unit
            }
            24 -> {
                val e1 = value as Throwable?
                val holder = target as JobListenableFuture<*>
                if (e1 == null) {
                    // With no cause, the underlying future must already be done, or require throws
                    // IllegalArgumentException.
                    require(holder.underlying.isDone())
                } else if (e1 is CancellationException) {
                    holder.underlying.cancel(true)
                } else {
                    val future = holder.underlying
                    // A wrapped failure is unwrapped one level. For example, an exception whose
                    // cause is an IOException sets the IOException on the future; an exception
                    // with no cause is set as is.
                    val cause = e1.cause
                    future.setException(cause ?: e1)
                }
                Unit
            }
            25 -> {
                value as OnBackPressedCallback
                val activity = target as CardScanActivity
                // runBlocking holds the calling thread until the cancellation has been tracked.
                // Only then is the listener told and the scanner closed.
                runBlocking { activity.scanStat.trackResult("user_canceled") }
                activity.resultListener.userCanceled(CancellationReason.Back)
                activity.closeScanner()
                Unit
            }
            26 -> {
                val chip = value as View as ImageTextChip
                val listView: RecyclerView = (target as TransactionsActivity).chipListView
                ChipRowView(chip, listView)
            }
            27 -> {
                val intent = value as PendingIntent?
                val activity = target as AuthActivity
                try {
                    val launcher = activity.phoneNumberLauncher
                    // A null PendingIntent throws here, and the catch below logs it like a failed
                    // launch. No error reaches the caller.
                    val intentSender = intent!!.intentSender
                    launcher.launch(IntentSenderRequest.Builder(intentSender).build())
                } catch (e1: Exception) {
                    Logger.forClass(AuthActivity::class.java).error("Launching the PendingIntent for select phone number failed", e1)
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 27, negative values included, lands in this branch.
                val textView = value as View as TextView
                val listView: RecyclerView = (target as PixDetailsActivity).documentsList.value
                PixKeyViewHolder(textView, listView)
            }
        }
    }
}
