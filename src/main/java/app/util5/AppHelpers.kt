/*
 * Collects independent helpers in one singleton, most of them pure functions of their arguments.
 * The map-state pair stores and reads parcelables inside a nested "map_state" bundle, and
 * copyMapOptions moves entries between two bundles through that pair. The anonymous device id is
 * shared with AppEventLogger under its lock and persisted in shared preferences. The
 * compound-button lookup caches a reflected field in the object's two private fields, so its state
 * lives as long as the process.
 */
package app.util5

import app.crashshield.Analytics
import app.anchors.CardFinderResult
import app.anchors.ScanInputSizes
import app.parcel.Preconditions as StateChecks
import app.compat2.AppEventLogger
import formatting.PaymentFormatter
import app.formatting.PaymentFormatterHelper
import app.imaging.NormalizedImage
import app.intent.IntentHandlers
import androidx.constraintlayout.widget.ConstraintSet as ConstraintSetBuilder
import app.media.MediaRequest
import app.parcel.Preconditions
import app.payment2.Currency2
import app.payment2.Money
import app.placeholder.PlaceholderMode
import androidx.core.widget.CompoundButtonCompat as CompoundButtonApi23
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.Closeable
import java.io.Serializable
import java.lang.reflect.Field
import java.util.UUID

/**
 * Because this is an object, the two private fields at its end are shared by every caller of
 * getCompoundButtonDrawable.
 */
object AppHelpers {
    @JvmStatic
    fun checkMainThread() {
        // Compares the main looper's thread with the calling thread by identity, so the condition
        // is true only on the main thread.
        StateChecks.checkState(
            "Not in application's main thread",
            Looper.getMainLooper().thread == Thread.currentThread(),
        )
    }

    /**
     * Null is ignored. Runtime exceptions from close are rethrown unchanged, while checked
     * exceptions such as IOException are swallowed.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    fun constrainToParent(
        view: View,
        parent: ConstraintLayout,
    ) {
        // Cloning copies the parent's current constraints, so only the four connections below
        // change and the rest of the layout is kept.
        val constraintSetBuilder = ConstraintSetBuilder()
        constraintSetBuilder.clone(parent)
        // Every connect call keys on view.getId(), so the view needs an id that the parent layout
        // knows.
        constraintSetBuilder.connect(
            view.getId(),
            3,
            0,
            3,
        )
        constraintSetBuilder.connect(
            view.getId(),
            4,
            0,
            4,
        )
        constraintSetBuilder.connect(
            view.getId(),
            6,
            0,
            6,
        )
        constraintSetBuilder.connect(
            view.getId(),
            7,
            0,
            7,
        )
        // Nothing changes on screen until applyTo writes the edited copy back to the parent.
        constraintSetBuilder.applyTo(parent)
    }

    /**
     * Widens each element in order, so [1, -2] becomes [1L, -2L]. A LongArray is returned as the
     * same instance, and null or any other type yields null.
     */
    fun toLongArray(obj: Serializable?): LongArray? =
        if (obj is IntArray) {
            val intArray = obj
            val longArray = LongArray(intArray.size)
            for ((i, value) in intArray.withIndex()) {
                longArray[i] = value.toLong()
            }
            longArray
        } else if (obj is LongArray) {
            obj
        } else {
            null
        }

    /**
     * Double-checked: the id is read without the lock, then read again under AppEventLogger's
     * lock, so only one thread loads or generates it. The stored preference is tried first; if the
     * id is still null, a random UUID with "XZ" appended is generated and written back.
     */
    fun getAnonymousDeviceId(context: Context): String {
        val tag = AppEventLogger.TAG
        if (AppEventLogger.getAnonymousId() == null) {
            synchronized(AppEventLogger.getLock()) {
                if (AppEventLogger.getAnonymousId() == null) {
                    val str = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getString("anonymousAppDeviceGUID", null)
                    // The assignment is skipped while Analytics reports the class disabled, and
                    // any throwable it raises is reported, not rethrown, so the id can still be
                    // null afterwards.
                    if (!Analytics.isDisabled(AppEventLogger::class.java)) {
                        try {
                            AppEventLogger.anonymousId = str
                        } catch (th: Throwable) {
                            Analytics.reportError(AppEventLogger::class.java, th)
                        }
                    }
                    if (AppEventLogger.getAnonymousId() == null) {
                        val uuid = UUID.randomUUID()
                        val generatedId = "${uuid}XZ"
                        if (!Analytics.isDisabled(AppEventLogger::class.java)) {
                            try {
                                AppEventLogger.anonymousId = generatedId
                            } catch (th2: Throwable) {
                                Analytics.reportError(AppEventLogger::class.java, th2)
                            }
                        }
                        // Saves whatever the logger now holds, using apply, which commits
                        // asynchronously without blocking the caller.
                        context.getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            0,
                        ).edit().putString("anonymousAppDeviceGUID", AppEventLogger.getAnonymousId()).apply()
                    }
                }
            }
        }
        val anonymousId = AppEventLogger.getAnonymousId()
        if (anonymousId != null) {
            return anonymousId
        }
        // Reached only when a skipped or failed assignment left the id null, so callers get an
        // exception rather than a null id.
        throw IllegalStateException("Required value was null.".toString())
    }

    /**
     * Carries the amount over and matches the currency by its code, so both currency types must
     * recognise the same codes; null money maps to null.
     */
    @JvmStatic
    fun convertToWire(money: Money?): app.payment3.Money? {
        var wire: app.payment3.Money? = null
        if (money != null) {
            val amount = money.amount
            val currency = money.currency
            wire = app.payment3.Money(amount, app.payment3.Currency2.fromCode(currency.code))
        }
        return wire
    }

    @JvmStatic
    fun convertFromWire(money: app.payment3.Money?): Money? {
        var domain: Money? = null
        if (money != null) {
            val amount = money.amount
            val currency = Currency2.fromCode(money.currency.code)
            domain = Money()
            domain.amount = amount
            domain.currency = currency
        }
        return domain
    }

    /**
     * Only the currency code crosses over, and a null currency stays null.
     */
    @JvmStatic
    fun convertRequest(currency: app.payment3.Currency2?): Currency2? {
        var domain: Currency2? = null
        if (currency != null) {
            domain = Currency2.fromCode(currency.code)
        }
        return domain
    }

    /**
     * All four finder edges must lie within the preview rectangle, with shared edges counted as
     * inside; otherwise it throws before any pixel work.
     */
    fun cropToCardFinder(cameraPreviewImage: Bitmap, previewBounds: Rect, cardFinder: Rect): CardFinderResult {
        if (!(
                cardFinder.left >= previewBounds.left &&
                    cardFinder.right <= previewBounds.right &&
                    cardFinder.top >= previewBounds.top &&
                    cardFinder.bottom <= previewBounds.bottom
            )
        ) {
            throw IllegalArgumentException(
                "View finder $cardFinder is outside preview image bounds $previewBounds",
            )
        }
        // projectRegion receives the preview bounds, the finder and the bitmap's size to produce
        // the crop region, and the cropped result is then scaled to ScanInputSizes.INPUT_SIZE.
        val croppedImage = PaymentFormatterHelper.scale(PaymentFormatterHelper.crop(cameraPreviewImage, PaymentFormatter.projectRegion(previewBounds, cardFinder, PaymentFormatterHelper.sizeOf(cameraPreviewImage))), ScanInputSizes.INPUT_SIZE)
        val normalizedImage = NormalizedImage(croppedImage, 127.5f, 128.5f)
        return CardFinderResult(normalizedImage)
    }

    /**
     * Returns a request built with 17 only when a handler is selected and the mode's resolver
     * returns non-null for it; otherwise it returns null.
     */
    fun resolveOptionalHandler(context: Context, mode: PlaceholderMode): MediaRequest? {
        val selected = IntentHandlers.SELECTED
        return if (selected != null && mode.resolver(context, selected) != null) {
            MediaRequest(17)
        } else {
            null
        }
    }

    /**
     * Each byte yields exactly two lowercase digits, treated as unsigned: -1 becomes "ff" and 10
     * becomes "0a", so the result is twice the array length.
     */
    fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (byte in bytes) {
            sb.append(String.format("%02x", byte))
        }
        return sb.toString()
    }

    /**
     * Because the check is negated, zero, negative widths and NaN all return null.
     */
    fun createStrokePaint(strokeColor: Int, strokeWidth: Float): Paint? {
        if (!(strokeWidth > 0f)) {
            return null
        }
        val paint = Paint()
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        return paint
    }

    /**
     * Sets the class loader on both the outer and the nested bundle before reading, so app
     * parcelables can be unmarshalled; a missing "map_state" entry yields null.
     */
    fun getMapStateParcelable(key: String, b: Bundle): Parcelable? {
        val classLoader = AppHelpers::class.java.classLoader
        Preconditions.checkNotNull(classLoader)
        b.classLoader = classLoader
        val bundle = b.getBundle("map_state") ?: return null
        bundle.classLoader = classLoader
        return bundle.getParcelable(key)
    }

    /**
     * A null bundle on either side makes this a no-op. Three parcelables come from the nested
     * map-state bundle and two extras from the top level, and keys absent from the source leave
     * the target untouched.
     */
    fun copyMapOptions(source: Bundle?, target: Bundle?) {
        if (source == null || target == null) {
            return
        }
        val parcelable = getMapStateParcelable("MapOptions", source)
        if (parcelable != null) {
            putMapStateParcelable(target, "MapOptions", parcelable)
        }
        val panoramaOptions = getMapStateParcelable("StreetViewPanoramaOptions", source)
        if (panoramaOptions != null) {
            putMapStateParcelable(target, "StreetViewPanoramaOptions", panoramaOptions)
        }
        val camera = getMapStateParcelable("camera", source)
        if (camera != null) {
            putMapStateParcelable(target, "camera", camera)
        }
        if (source.containsKey("position")) {
            target.putString("position", source.getString("position"))
        }
        // Copied only when the key exists; getBoolean falls back to false if the stored value is
        // not a boolean.
        if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
            target.putBoolean(
                "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false),
            )
        }
    }

    /**
     * Reuses an existing nested bundle so its other keys survive, and puts it back so that a newly
     * created one gets attached.
     */
    fun putMapStateParcelable(bundle: Bundle, key: String, value: Parcelable) {
        val classLoader = AppHelpers::class.java.classLoader
        Preconditions.checkNotNull(classLoader)
        bundle.classLoader = classLoader
        var mapState = bundle.getBundle("map_state")
        if (mapState == null) {
            mapState = Bundle()
        }
        mapState.classLoader = classLoader
        mapState.putParcelable(key, value)
        bundle.putBundle("map_state", mapState)
    }

    fun getCompoundButtonDrawable(button: CompoundButton): Drawable? {
        // From API 23 on, the compat helper is used and the cached reflection is never touched.
        if (Build.VERSION.SDK_INT >= 23) {
            return CompoundButtonApi23.getButtonDrawable(button)
        }
        // Older platforms only expose the drawable through the private field, read by reflection
        if (!buttonDrawableChecked) {
            // Attempted once per process: the flag is set even when the field is missing, so a
            // failed lookup is not retried.
            try {
                val declaredField = CompoundButton::class.java.getDeclaredField("mButtonDrawable")
                buttonDrawableField = declaredField
                declaredField.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e)
            }
            buttonDrawableChecked = true
        }
        val field = buttonDrawableField
        if (field != null) {
            try {
                return field.get(button) as Drawable?
            } catch (e2: IllegalAccessException) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e2)
                // Clears the cached field after an access failure, so later calls return null
                // without trying reflection again.
                buttonDrawableField = null
                return null
            }
        }
        return null
    }

    /**
     * Set after the first reflective lookup attempt, whether it succeeded or not.
     */
    private var buttonDrawableChecked: Boolean = false
    /**
     * Holds the accessible field, or null when the field was not found or a read failed.
     */
    private var buttonDrawableField: Field? = null
}
