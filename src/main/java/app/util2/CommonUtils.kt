/*
 * Shared helpers for building rounded backgrounds, logging with the caller's position, updating
 * request counts, converting locations and assembling an order flow's steps. The background
 * builders read colors from ColorPalette, taking text color index 3 in night mode and 9 otherwise,
 * and createStrokedBackground and createRoundedBackground share one corner radius kept in
 * cachedRadius. addSaturated and decrementRequested change an AtomicLong in compare-and-set loops
 * and treat Long.MAX_VALUE as unbounded. The instance methods only route client creation to
 * buildClient, which a subclass must override.
 */
package app.util2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.location.Location
import android.os.Build
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.widget.ImageView
import home.OrderScreen
import app.booking3.MultiOrderStep as CheckStep
import app.booking3.ConsumerScope
import app.booking3.FinalStep
import app.booking3.SetWaypointsStep as ValidateStep
import app.checkout.Navigator
import app.dispatch2.DispatchGroup
import app.dispatch2.TracedException
import app.dispatch3.DispatchTask
import app.injection.AppComponent
import app.instrument.AvailabilityChecker
import app.payment3.Location2
import app.payment3.LocationProvider
import app.sync.OutboxManager
import app.ui.colors.ColorPalette
import app.ui.colors.ColorStateListBuilder
import analytics.AnalyticsTracker
import checks.Checks
import compat.ColorResolver
import formatting.PaymentFormatter
import retry.RetryPolicy
import com.google.android.gms.common.internal.ClientSettings
import app.util.StringUtils
import androidx.core.widget.ImageViewCompat
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import java.io.Serializable
import java.util.Arrays
import java.util.concurrent.atomic.AtomicLong
import java.util.function.Consumer

abstract class CommonUtils {

    /**
     * Passes every argument unchanged to buildClient, so overriding buildClient is enough for both
     * entry points to work.
     */
    open fun createClient(
        context: Context?,
        looper: Looper?,
        clientSettings: ClientSettings?,
        apiOptions: Any?,
        connectionCallbacks: GoogleApiClient.ConnectionCallbacks?,
        connectionFailedListener: GoogleApiClient.OnConnectionFailedListener?
    ): Api.Client = buildClient(context, looper, clientSettings, apiOptions, connectionCallbacks, connectionFailedListener)

    open fun buildClient(
        context: Context?,
        looper: Looper?,
        clientSettings: ClientSettings?,
        apiOptions: Any?,
        connectionCallbacks: GoogleApiClient.ConnectionCallbacks?,
        connectionFailedListener: GoogleApiClient.OnConnectionFailedListener?
    ): Api.Client {
        // Without an override, createClient and buildClient both end in this exception.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {

        /**
         * Corner radius shared by the rounded backgrounds, loaded on first use.
         */
        @JvmField
        var cachedRadius: Float? = null

        /**
         * Adds three specs in order: a stroke in the color resolved from the given resource with
         * its last flag set, a stroke in the light palette's color 2 with its second flag set, and
         * the plain rounded fill with no flag set.
         */
        @JvmStatic
        fun createSelectorBackground(context: Context): Drawable {
            val builder = ColorStateListBuilder(1)

            val stroked = createStrokedBackground(
                context,
                ColorResolver.getColor(context, 2131099676)
            )
            // Each spec pairs a drawable with one state flag.
            builder.addStateSpec(stroked, null, null, null, null, null, true)

            val property = ColorPalette.colorSource.getColors(context)
            val hvColor = property.getLightPalette().colorAt(2)
            val hvDrawable = createStrokedBackground(context, hvColor)
            builder.addStateSpec(hvDrawable, null, true, null, null, null, null)

            val rounded = createRoundedBackground(context)
            builder.addStateSpec(rounded, null, null, null, null, null, null)

            return builder.build() as Drawable
        }

        /**
         * Writes the same caller-prefixed message at error level under two tags. It must call
         * getCallerInfo directly so that the frame index lands on this method's caller. A null
         * message is appended as "null".
         */
        @JvmStatic
        fun logError(message: Serializable?) {
            val caller = getCallerInfo()
            Log.e("RootBeer", caller + message)
            Log.e("QLog", caller + message)
        }

        /**
         * Formats the throwable followed by at most 64 of its stack frames.
         */
        @JvmStatic
        fun formatStackTrace(throwable: TracedException): String {
            return StringBuilder().apply {
                append(throwable)
                append("\n")

                // take(64) keeps the innermost 64 frames, and any deeper frames are dropped with
                // no marker.
                throwable.stackTrace.take(64).forEach {
                    append("\tat ")
                    append(it)
                    append("\n")
                }
            }.toString()
        }

        /**
         * Describes the code that called the logging method, two frames above this one.
         */
        @JvmStatic
        fun getCallerInfo(): String {
            val stackTrace = Throwable().stackTrace
            val methodName = stackTrace[2].methodName
            val className = stackTrace[2].className
            val lineNumber = stackTrace[2].lineNumber
            return className.substring(className.lastIndexOf('.') + 1) + ": " + methodName + "() [" + lineNumber + "] - "
        }

        /**
         * Adds to the requested amount without overflowing; returns the previous value.
         */
        @JvmStatic
        fun addSaturated(current: AtomicLong, delta: Long): Long {
            // The loop re-reads and retries whenever another thread changed the value in between.
            // A value already at Long.MAX_VALUE is left as it is. Example: current 5 and delta 3
            // store 8 and return 5.
            while (true) {
                val c = current.get()
                if (c == Long.MAX_VALUE) return Long.MAX_VALUE
                if (current.compareAndSet(c, saturatedAdd(c, delta))) return c
            }
        }

        /**
         * Subtracts the produced amount from the requested amount, reporting overproduction.
         */
        @JvmStatic
        fun decrementRequested(current: AtomicLong, value: Long) {
            while (true) {
                val c = current.get()
                if (c == Long.MAX_VALUE) return

                // Example: requested 5 and produced 2 store 3. Requested 5 and produced 7 give -2,
                // which is reported and stored as 0.
                var n = c - value
                if (n < 0) {
                    PaymentFormatter.report(
                        IllegalStateException(StringUtils.concat("More produced than requested: ", n))
                    )
                    n = 0
                }

                if (current.compareAndSet(c, n)) return
            }
        }

        /**
         * Logs at verbose level under one tag only. The same rule about calling getCallerInfo
         * directly applies.
         */
        @JvmStatic
        fun logVerbose(message: String?) {
            Log.v("RootBeer", getCallerInfo() + message)
        }

        /**
         * Adds two specs: the plain fill with its fifth flag false, then a default that layers the
         * fill, inset by 1 dp on each side, under a stroked outline in the light palette's color
         * 2.
         */
        @JvmStatic
        fun createButtonBackground(context: Context): StateListDrawable {
            val property = ColorPalette.colorSource.getColors(context)
            val radius = context.getResources().getDimension(2131165276)

            // GradientDrawable takes eight radii, an x and y pair for each corner, so all four
            // corners get the same radius.
            val radii = FloatArray(8) { radius }

            // This is 1 dp in pixels, truncated to an Int. At a density of 2.0 it is 2.
            val d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().displayMetrics).toInt()

            val uiMode = context.getResources().configuration.uiMode
            val isNight = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val style = property.textColors.colorAt(if (isNight) 3 else 9)

            val stroke = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(style)
                cornerRadii = radii
            }

            val builder = ColorStateListBuilder(1)
            builder.addStateSpec(stroke, null, null, null, null, false, null)

            // The inset keeps the fill d pixels inside the outline on every side.
            val inset = LayerDrawable(arrayOf<Drawable>(stroke)).apply {
                setLayerInset(0, d, d, d, d)
            }

            // The outline sets a stroke but no fill color, so the inset fill beneath it stays
            // visible.
            val outline = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(context.getResources().getDimensionPixelSize(2131165293), property.getLightPalette().colorAt(2))
                cornerRadii = radii
            }

            val layered = LayerDrawable(arrayOf<Drawable>(inset, outline))
            builder.addStateSpec(layered, null, null, null, null, null, null)

            return builder.build() as StateListDrawable
        }

        @JvmStatic
        fun createStrokedBackground(ctx: Context, strokeColor: Int): GradientDrawable {
            val property = ColorPalette.colorSource.getColors(ctx)

            val uiMode = ctx.getResources().configuration.uiMode
            val isNight = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val style = property.textColors.colorAt(if (isNight) 3 else 9)

            val stroke = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(style)

                // The radius is read from resources on the first call to this method or to
                // createRoundedBackground. Every later call reuses it, whatever context it passes.
                val radius = cachedRadius ?: ctx.getResources().getDimension(2131165280).also { cachedRadius = it }
                val radii = FloatArray(8) { radius }

                cornerRadii = radii
                setStroke(ctx.getResources().getDimensionPixelSize(2131165293), strokeColor)
            }

            return stroke
        }

        /**
         * Applies the tint list; on API 21 the drawable is refreshed so the tint takes effect.
         */
        @JvmStatic
        fun setImageTintList(view: ImageView, tintList: ColorStateList?) {
            val sdkInt = Build.VERSION.SDK_INT
            ImageViewCompat.setImageTintList(view, tintList)

            // On every other API level the compat call alone applies the tint and the method ends
            // here.
            if (sdkInt != 21) return

            val d = view.getDrawable()
            if (d != null && ImageViewCompat.getImageTintList(view) != null) {
                if (d.isStateful()) {
                    d.setState(view.getDrawableState())
                }
                view.setImageDrawable(d)
            }
        }

        @JvmStatic
        fun createDefaultComponents(): DispatchGroup {
            return DispatchGroup(Arrays.asList(DispatchTask()))
        }

        /**
         * MurmurHash3 mixing step for a 32-bit key.
         */
        @JvmStatic
        fun murmurMix(k: Int): Int {
            val k1 = k * -862048943
            val j = Integer.rotateLeft(k1, 15)
            return j * 461845907
        }

        /**
         * Queues five steps in this order: ValidateStep, CheckStep with 2, CheckStep with 1,
         * FinalStep, then CheckStep with 0. Each step's sequence is set to the scope before it is
         * added, and runSteps is called before the scope is returned.
         */
        @JvmStatic
        fun create(navigator: Navigator, screen: OrderScreen, consumer: Consumer<*>): ConsumerScope {
            val scope = ConsumerScope(consumer)
            @Suppress("UNCHECKED_CAST")
            val mRunner = scope.steps as ArrayList<Any?>

            val step1 = ValidateStep(navigator, screen)
            step1.sequence = scope
            mRunner.add(step1)

            val step2 = CheckStep(navigator, screen, 2)
            step2.sequence = scope
            mRunner.add(step2)

            val step3 = CheckStep(navigator, screen, 1)
            step3.sequence = scope
            mRunner.add(step3)

            val step4 = FinalStep(navigator, screen)

            // FinalStep's AvailabilityChecker is built from the component's OutboxManager and a
            // RetryPolicy over the analytics tracker. The casts throw ClassCastException if the
            // component or its providers hold other types.
            val component = navigator.getServiceActor()
            val holder = component.component
            val instance = (holder as AppComponent).networkScheduler.get() as OutboxManager
            Checks.require(instance)
            val tracker = holder.statusSource.get() as AnalyticsTracker
            val retryPolicy = RetryPolicy(tracker, 10)

            val checker = AvailabilityChecker(instance, retryPolicy)
            step4.availabilityChecker = checker
            step4.sequence = scope
            mRunner.add(step4)

            val step5 = CheckStep(navigator, screen, 0)
            step5.sequence = scope
            mRunner.add(step5)

            scope.runSteps()

            return scope
        }

        /** True for a null or zero-length text. */
        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

        /** A new list holding [mapper]'s result for each element of [list], in order. */
        @JvmStatic
        fun map(list: List<*>, mapper: java.util.function.Function<Any?, Any?>): ArrayList<Any?> {
            val result = ArrayList<Any?>(list.size)
            for (item in list) {
                result.add(mapper.apply(item))
            }
            return result
        }

        /**
         * Adds two non-negative values, clamping to Long.MAX_VALUE on overflow.
         */
        @JvmStatic
        fun saturatedAdd(a: Long, b: Long): Long {
            // With non-negative inputs, a negative sum can only come from wrapping past
            // Long.MAX_VALUE. For example, Long.MAX_VALUE - 1 plus 5 wraps to a negative number
            // and is clamped.
            val result = a + b
            if (result < 0L) {
                return Long.MAX_VALUE
            }
            return result
        }

        @JvmStatic
        fun createRoundedBackground(ctx: Context): GradientDrawable {
            val property = ColorPalette.colorSource.getColors(ctx)

            val uiMode = ctx.getResources().configuration.uiMode
            val isNight = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val style = property.textColors.colorAt(if (isNight) 3 else 9)

            val rect = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(style)

                val radius = cachedRadius ?: ctx.getResources().getDimension(2131165280).also { cachedRadius = it }
                val radii = FloatArray(8) { radius }

                cornerRadii = radii
            }

            return rect
        }

        /**
         * Converts a platform location into a fused location; missing accuracy and bearing become -1.
         */
        @JvmStatic
        fun toFusedLocation(location: Location?): Location2? {
            val applied = LocationProvider.FUSED

            location ?: return null

            return Location2(location.latitude, location.longitude, location.time).apply {
                provider = applied

                val property = location.accuracy.let { if (it == 0.0f) -1.0f else it }
                accuracy = property

                speed = location.speed
                // 360 is checked first, so a bearing of 360 becomes 0 rather than -1. An exact 0
                // becomes -1, and 90 stays 90.
                bearing = location.bearing.let { if (it == 360.0f) 0.0f else if (it == 0.0f) -1.0f else it }

                fake = location.isFromMockProvider
                // Converts nanoseconds to milliseconds by integer division: 2,500,000,999 ns gives
                // 2500 ms.
                elapsedRealtime = location.getElapsedRealtimeNanos() / 1000000L
            }
        }
    }
}
