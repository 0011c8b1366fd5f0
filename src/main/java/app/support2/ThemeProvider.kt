/*
 * Bundles several unrelated callbacks in one class whose constructor value kind is read only by
 * getFlag: an Rx mapping of a ClientCoupon into a DeliveryRecord, clock and time-zone answers,
 * list helpers, a view-holder factory, a text-view lookup, a palette accessor and a flag reader.
 * The companion holds static helpers. One runs collected suspend tasks one after another and
 * rethrows the first failure. Two store palette and color-id overrides in ColorPalette's static
 * fields, the same shared state getColors reads. The last deletes text around a collapsed cursor
 * when an EmojiSpan lies in that range.
 */
package app.support2

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.TextView
import app.datastore.FlowCollector
import app.datastore.ListCollector
import app.delivery.DeliveryRecord
import app.encode.MultiTypeHolder
import app.media.DataSource
import app.messages.ClientCoupon
import app.messages.CouponStatus
import app.passenger.ui.DualItemViewHolder
import app.recycler.RecyclerViewHolder
import app.tuple.Triple
import app.ui.colors.ColorPalette
import app.ui.colors.ColorsType
import app.ui.picker.ClockProvider
import app.util4.CollectionUtils
import androidx.emoji2.text.EmojiSpan
import items.ItemFinder
import timing.TimeSource
import com.google.android.gms.internal.measurement.A4_2
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.J3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.gms.internal.measurement.y4_2
import com.google.android.gms.internal.measurement.z3_2
import io.reactivex.rxjava3.functions.Function
import java.util.Collections

/**
 * Of the members shown, only getFlag reads kind; every other override behaves the same for all
 * instances.
 */
class ThemeProvider(
    val kind: Int
) : Function<Any, Any>, ClockProvider, ItemFinder, TimeSource, DataSource, app.preorder.PreorderClock {

    /**
     * Copies most coupon fields straight into the record in constructor order; an argument that is
     * not a ClientCoupon makes the cast throw ClassCastException.
     */
    override fun apply(coupon: Any): Any {
        val message = coupon as ClientCoupon
        val hasLimit = message.usagesLimited
        // Remaining uses are computed only when usagesLimited is exactly true: a limit of 5 and a
        // counter of 2 give 3. A null or false flag gives null, and a null counter on a limited
        // coupon throws NullPointerException.
        val tickets = if (hasLimit == true) message.usagesLimit - message.usagesCounter!! else null
        // The last argument is true only for CouponStatus.ACTIVE; every other status, null
        // included, gives false.
        return DeliveryRecord(
            message.couponId,
            message.companyId,
            message.obsoleteCashBonus,
            message.discountBonus,
            message.discountLimit,
            message.companyName,
            tickets,
            message.expiresAt,
            message.status == CouponStatus.ACTIVE
        )
    }

    override fun getLabel(): String? = null

    /**
     * A fixed constant minus the current time from CollectionUtils.nowMillis, so the result
     * changes on every call.
     */
    override fun getTimeZoneOffset(): Long = -43200000L - CollectionUtils.nowMillis()

    /**
     * Drops the first list and passes the second and third through unchanged; the list from
     * Collections.emptyList is immutable.
     */
    override fun splitRecords(list: List<Any?>, list2: List<Any?>, list3: List<Any?>): Triple =
        Triple(Collections.emptyList<Any?>(), list2, list3)

    /**
     * Only the third and fourth lists reach CollectionUtils.mergeLists; the first two are ignored.
     */
    override fun mergeLists(list: List<Any?>, list2: List<Any?>, list3: List<Any?>, list4: List<Any?>): ArrayList<Any?> {
        return CollectionUtils.mergeLists(list3, list4)
    }

    /**
     * Takes the time from CollectionUtils, while getCurrentTime, currentTimeMillis and
     * referenceTimeMillis read the system clock directly.
     */
    override fun getNowMillisBoxed(): Long? = CollectionUtils.nowMillis()

    override fun getCurrentTime(): Long = System.currentTimeMillis()

    /** As the preorder picker's clock (kind 13, the main page's preorder): the device time and time zone. */
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun referenceTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Both this and localTimeHint return null, so neither an offset nor a local time hint is
     * reported.
     */
    override fun timezoneOffset(): Long? = null

    override fun localTimeHint(): String? = null

    /**
     * A fixed span past the current system time, recomputed on each call.
     */
    override fun getExpiryTime(): Long = System.currentTimeMillis() + 3600000L

    /**
     * Each call wraps the view in a new DualItemViewHolder.
     */
    override fun wrapView(item: View): RecyclerViewHolder {
        return DualItemViewHolder(item)
    }

    /**
     * Looks the view up by a fixed resource id; if the item lacks it, findViewById returns null
     * and the cast to TextView throws.
     */
    override fun findTextView(item: View): TextView {
        return item.findViewById<View>(2131362685) as TextView
    }

    /**
     * Returns the shared ColorPalette, creating it on first use. When ColorPalette.isNightMode is
     * set, it also brings the palette's dark state in line with the context's configuration.
     */
    fun getColors(context: Context): ColorPalette {
        var colorPalette = ColorPalette.instance
        if (colorPalette == null) {
            // Double-checked creation: reading again inside the lock stops two threads that both
            // saw null from each building a palette. The lock object is this provider.
            synchronized(this) {
                colorPalette = ColorPalette.instance
                if (colorPalette == null) {
                    val newInstance = ColorPalette(context)
                    ColorPalette.instance = newInstance
                    colorPalette = newInstance
                }
            }
        }
        val instance = colorPalette!!
        // The check only logs; the palette is still returned and used with that context.
        if (context == context.getApplicationContext()) {
            Log.e("Colors", "Do not use application context for Colors! It provides wrong configuration for api levels < 31")
        }
        // Resync runs only when isNightMode is set and isDark disagrees with the uiMode test on
        // the configuration. For example, isDark false with a configuration that passes the test
        // flips isDark to true.
        if (ColorPalette.isNightMode && instance.isDark != ((context.getResources().getConfiguration().uiMode and 48) == 32)) {
            instance.isDark = !instance.isDark
            // Every color resource is resolved again against the context, so the cached colors
            // follow the new dark state.
            instance.lightPalette.resolveColors(context)
            instance.darkPalette.resolveColors(context)
            instance.primaryColorResource.resolve(context)
            instance.accentColorResource.resolve(context)
            instance.textColors.resolveColors(context)
            instance.errorColorResource.resolve(context)
            instance.strokeColorResource.resolve(context)
            instance.hintColorResource.resolve(context)
            instance.disabledColorResource.resolve(context)
            instance.shadowColorResource.resolve(context)
        }
        // Clearing the flag makes the resync one-shot: later calls skip it until isNightMode is
        // set true again.
        ColorPalette.isNightMode = false
        return instance
    }

    /**
     * kind selects the branch, and the value of the branch's last expression, cast to Long or
     * Boolean, is returned. Kinds 14 to 28 each have their own branch, and any other value, 13
     * included, takes the else branch. Kinds 19, 22 and 26 and the else branch narrow a Long with
     * toInt, which keeps only its low 32 bits. Each branch first casts an object fetched from
     * another class, and a type mismatch there throws ClassCastException.
     */
    override fun getFlag(): Any? = when (kind) {
        14 -> {
            d3_2.b.get() as c3_2 as f3_2
            f3_2.a.a() as Long
        }
        15 -> {
            s4_2.b.get() as v4_2 as u4_2
            u4_2.a.a() as Boolean
        }
        16 -> {
            y4_2.b.get() as B4_2 as A4_2
            A4_2.b.a() as Boolean
        }
        17 -> {
            s4_2.b.get() as v4_2 as u4_2
            u4_2.b.a() as Boolean
        }
        18 -> {
            w3_2.b.get() as z3_2 as y3_2
            y3_2.a.a() as Boolean
        }
        19 -> {
            d3_2.b.get() as c3_2 as f3_2
            (f3_2.T.a() as Long).toInt()
        }
        20 -> {
            p3_2.b.get() as o3_2 as r3_2
            r3_2.a.a() as Boolean
        }
        21 -> {
            H3_2.b.get() as G3_2 as J3_2
            J3_2.c.a() as Boolean
        }
        22 -> {
            d3_2.b.get() as c3_2 as f3_2
            (f3_2.p.a() as Long).toInt()
        }
        23 -> {
            d3_2.b.get() as c3_2 as f3_2
            f3_2.b0.a() as Long
        }
        24 -> {
            d3_2.b.get() as c3_2 as f3_2
            f3_2.z.a() as Long
        }
        25 -> {
            d3_2.b.get() as c3_2 as f3_2
            f3_2.D.a() as Long
        }
        26 -> {
            d3_2.b.get() as c3_2 as f3_2
            (f3_2.Y.a() as Long).toInt()
        }
        27 -> {
            d3_2.b.get() as c3_2 as f3_2
            f3_2.k.a() as Long
        }
        28 -> {
            m4_2.b.get() as p4_2 as o4_2
            o4_2.a.a() as Boolean
        }
        else -> {
            m4_2.b.get() as p4_2 as o4_2
            (o4_2.d.a() as Long).toInt()
        }
    }

    companion object {
        /**
         * A static slot exposed to Java as a field; nothing in this class assigns it.
         */
        @JvmField
        var instance: ThemeProvider? = null

        /**
         * Runs the collected tasks sequentially, in the order they sit in ordered, never in
         * parallel.
         */
        @JvmStatic
        suspend fun invokeAllSuspending(tasks: List<FlowCollector>, maxConcurrency: FlowCollector) {
            val ordered = ArrayList<suspend () -> Unit>()
            // ordered is filled through the ListCollector while maxConcurrency collects; the tasks
            // list is handed to that collector and never run directly here.
            maxConcurrency.collect(ListCollector(tasks, ordered))

            // A failing task does not stop the rest. The first Throwable is kept, and each later
            // one is attached with addSuppressed, so three failures end as one exception carrying
            // two suppressed ones.
            var firstError: Throwable? = null
            for (task in ordered) {
                val c = task as (suspend () -> Unit)
                try {
                    c()
                } catch (t: Throwable) {
                    if (firstError == null) {
                        firstError = t
                    } else {
                        firstError.addSuppressed(t)
                    }
                }
            }
            // Thrown only after every task has run; with no failures, or with no tasks at all, the
            // function returns normally.
            firstError?.let { throw it }
        }

        /**
         * A null list clears the override for that type. Otherwise each of the entries must be a
         * Number, truncated to Int by toInt, so 2.7 becomes 2.
         */
        @JvmStatic
        fun setColors(colorsType: ColorsType, colors: List<*>?) {
            val palette: MultiTypeHolder? = colors?.let {
                // Any size other than five throws IllegalArgumentException before either override
                // changes.
                require(it.size == 5) { "colors array should has 5 colors" }
                MultiTypeHolder(
                    *intArrayOf(
                        (it[0] as Number).toInt(),
                        (it[1] as Number).toInt(),
                        (it[2] as Number).toInt(),
                        (it[3] as Number).toInt(),
                        (it[4] as Number).toInt(),
                    )
                )
            }
            when (colorsType) {
                ColorsType.LIGHT -> ColorPalette.overrideLightPalette = palette
                ColorsType.DARK -> ColorPalette.overrideDarkPalette = palette
            }
        }

        /**
         * A colorId of 0 is ignored, so it cannot clear an earlier override. LIGHT writes the
         * primary override and DARK the secondary one.
         */
        @JvmStatic
        fun setColor(colorType: ColorsType, colorId: Int) {
            if (colorId == 0) return
            when (colorType) {
                ColorsType.LIGHT -> ColorPalette.overridePrimaryColorId = colorId
                ColorsType.DARK -> ColorPalette.overrideSecondaryColorId = colorId
            }
        }

        /**
         * Deletes a range around a collapsed cursor only when at least one EmojiSpan falls in it,
         * and widens the range to cover those spans whole. Returns true only when it deleted.
         */
        @JvmStatic
        fun deleteSurroundingSpans(ic: InputConnection?, editable: Editable?, before: Int, after: Int, cursorUpdatable: Boolean): Boolean {
            // Missing objects or negative counts give false with no edit.
            if (editable == null || ic == null || before < 0 || after < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // No selection (-1) or a selection spanning text also gives false; only a plain cursor
            // proceeds.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // When cursorUpdatable is true, before and after count code points, so a surrogate
            // pair counts as one. Otherwise they count chars and are clamped to the text bounds.
            val (start, end) = if (cursorUpdatable) {
                // Step back by code points; an unpaired surrogate gives -1.
                val beforeCount = Math.max(before, 0)
                val textLength = editable.length
                var start = -1
                if (selectionStart in 0..textLength && beforeCount >= 0) {
                    var remaining = beforeCount
                    var j = selectionStart
                    var offHigh = false
                    // Walking left, a low surrogate sets offHigh, and the next char must be its
                    // high surrogate. Example: in a letter, a surrogate pair, then a letter, with
                    // the cursor at 3 and before 1, index 2 is low and index 1 is high, so start
                    // becomes 1.
                    while (true) {
                        if (remaining == 0) {
                            start = j
                            break
                        }
                        j--
                        if (j < 0) {
                            // Reaching the text start with fewer code points than asked stops at 0
                            // rather than failing, unless a low surrogate was left without its
                            // high one.
                            start = if (offHigh) -1 else 0
                            break
                        }
                        val ch = editable[j]
                        if (offHigh) {
                            if (!Character.isHighSurrogate(ch)) {
                                start = -1
                                break
                            }
                            remaining--
                            offHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                        } else if (Character.isHighSurrogate(ch)) {
                            start = -1
                            break
                        } else {
                            offHigh = true
                        }
                    }
                }
                // Step forward by code points; an unpaired surrogate gives -1.
                val afterCount = Math.max(after, 0)
                val textLength0 = editable.length
                var end = -1
                if (selectionEnd in 0..textLength0 && afterCount >= 0) {
                    var remaining0 = afterCount
                    var k = selectionEnd
                    var offLow = false
                    // Walking right mirrors the left walk: a high surrogate sets offLow, and the
                    // next char must be a low surrogate.
                    while (true) {
                        if (remaining0 == 0) {
                            end = k
                            break
                        }
                        if (k >= textLength0) {
                            // Running off the end clamps to the text length unless a pair was cut
                            // in half.
                            end = if (offLow) -1 else textLength0
                            break
                        }
                        val ch0 = editable[k]
                        if (offLow) {
                            if (!Character.isLowSurrogate(ch0)) {
                                end = -1
                                break
                            }
                            remaining0--
                            k++
                            offLow = false
                        } else if (!Character.isSurrogate(ch0)) {
                            remaining0--
                            k++
                        } else if (Character.isLowSurrogate(ch0)) {
                            end = -1
                            break
                        } else {
                            k++
                            offLow = true
                        }
                    }
                }
                // A broken pair found by either walk aborts the whole call with false and no edit.
                if (start == -1 || end == -1) {
                    return false
                }
                Pair(start, end)
            } else {
                // Example: with the cursor at 5, before 2 and after 3, in text of length 6, the
                // range is 3 to 6.
                Pair(
                    Math.max(selectionStart - before, 0),
                    Math.min(selectionEnd + after, editable.length)
                )
            }

            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            // Only EmojiSpans count; without one, nothing is deleted even if the range holds other
            // text.
            if (spans == null || spans.isEmpty()) {
                return false
            }
            var mergedStart = start
            var mergedEnd = end
            // The range grows to the union of itself and every found span, so a partly covered
            // emoji is removed whole.
            for (span in spans) {
                val s = editable.getSpanStart(span)
                val e = editable.getSpanEnd(span)
                mergedStart = Math.min(s, mergedStart)
                mergedEnd = Math.max(e, mergedEnd)
            }
            // Clamping keeps the delete inside the text even if a span reports bounds outside it.
            val finalStart = Math.max(mergedStart, 0)
            val finalEnd = Math.min(mergedEnd, editable.length)

            // Wrapping the delete in a batch lets the InputConnection treat it as a single edit.
            ic.beginBatchEdit()
            editable.delete(finalStart, finalEnd)
            ic.endBatchEdit()
            return true
        }
    }
}
