/*
 * Provides an abstract base whose `kind` code changes how `hashCode` and `toString` behave, plus a
 * companion of static helpers. The helpers pick localized coupon details by locale and role, read
 * float resources, and pack a nullable flag into a byte and back. They also widen a geographic
 * span, lazily create a shared main-thread handler, wrap logging under one tag, measure views, set
 * tooltips and toggle visibility. `hide` and `show` both go through `setVisibleOrGone`, and
 * `measureWrapContent` goes through `measureView`, which treats a GONE view as zero-sized. The
 * only shared mutable state is `mainHandler`, filled on the first `getMainHandler` call unless
 * something has already assigned it.
 */
package app.view.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.payment3.Span
import app.payment3.SquareMessage
import app.strings.LocalizedStrings
import app.strings.LocalizedStrings2
import app.strings.LocalizedStrings3
import app.util4.GeoMath
import jalrinia.TimeConverter
import coupons.AlbanianCouponDetails
import coupons.AmharicCouponDetails
import coupons.ArabicCouponDetails
import coupons.HebrewCouponDetails
import coupons.BulgarianCouponDetails
import coupons.BurmeseCouponDetails
import coupons.KinyarwandaCouponDetails
import coupons.VietnameseCouponDetails
import coupons.ChineseCouponDetails
import coupons.FrenchCouponDetails
import coupons.ItalianCouponDetails
import coupons.JapaneseCouponDetails
import app.coupons.CouponDetails
import coupons.CroatianCouponDetails
import coupons.CzechCouponDetails
import coupons.DanishCouponDetails
import coupons.GermanCouponDetails
import coupons.SpanishCouponDetails
import coupons.DutchCouponDetails
import coupons.EnglishCouponDetails
import coupons.EstonianCouponDetails
import coupons.EuropeanPortugueseCouponDetails
import coupons.FinnishCouponDetails
import coupons.GeorgianCouponDetails
import coupons.GreekCouponDetails
import coupons.HungarianCouponDetails
import coupons.IndonesianCouponDetails
import coupons.KoreanCouponDetails
import coupons.MacedonianCouponDetails
import coupons.MalayCouponDetails
import coupons.MongolianCouponDetails
import coupons.LithuanianCouponDetails
import coupons.NorwegianCouponDetails
import coupons.KhmerCouponDetails
import coupons.PersianCouponDetails
import coupons.PolishCouponDetails
import coupons.PortugueseCouponDetails
import coupons.RomanianCouponDetails
import coupons.RussianCouponDetails
import coupons.SerbianCouponDetails
import coupons.SinhalaCouponDetails
import coupons.SlovakCouponDetails
import coupons.SomaliCouponDetails
import coupons.SwedishCouponDetails
import coupons.TaiwaneseCouponDetails
import coupons.LatvianCouponDetails
import coupons.ThaiCouponDetails
import coupons.TurkishCouponDetails
import coupons.UkrainianCouponDetails
import coupons.UrduCouponDetails
import coupons.IcelandicCouponDetails
import logging.FiamLogger
import settings.SettingsTransformV3
import androidx.appcompat.widget.TooltipCompat as TooltipCompatApi
import tooltip.TooltipCompatHandler

/**
 * Subclasses pass a `kind` code that is fixed for the object's life, and only kind 7 changes
 * identity-related behaviour. Subclasses must implement child lookup, the attachment check and the
 * start/stop hooks. `reset` and `isEligible` have defaults that subclasses may keep.
 */
abstract class ViewBase(@JvmField val kind: Int) {

        /**
         * Default does nothing, so subclasses with no state to clear need not override it.
         */
        open fun reset() {
        }

        /**
         * For kind 7 the hash comes from `toString`, which is the simple class name. Two kind-7
         * instances of the same class therefore hash the same, and instances of different classes
         * differ unless their names collide. Every other kind keeps the identity-based hash from
         * `Any`.
         */
        override fun hashCode(): Int {
            when (kind) {
                7 -> {
                    return toString().hashCode()
                }

                else -> {
                    return super.hashCode()
                }
            }
        }

        // Kind 7 instances are identified by their simple class name.
        override fun toString(): String {
            when (kind) {
                7 -> {
                    // `simpleName` is null for anonymous classes, so `!!` throws for an anonymous
                    // kind-7 subclass. Such subclasses must be named classes.
                    return this::class.simpleName!!
                }

                else -> {
                    // Non-7 kinds keep the default `ClassName@hash` form.
                    return super.toString()
                }
            }
        }

        abstract fun findChildView(index: Int): View

        abstract fun isAttached(): Boolean

        /**
         * Returns false by default, so a subclass counts as eligible only if it overrides this.
         */
        open fun isEligible(): Boolean {
            return false
        }

        /**
         * This class does not enforce any call order between `onStart` and `onStop`; each subclass
         * defines what they mean.
         */
        abstract fun onStart()

        abstract fun onStop()
    companion object {

        // `Log.isLoggable` checks this tag. On older Android releases that call throws for tags
        // over 23 characters, and this tag is 13, so keep any replacement within that limit.
        private const val LOG_TAG = "FIAM.Headless"

        // Marked `@Volatile` so the double-checked null test in `getMainHandler` sees a handler
        // published by another thread. The field is public and writable, so code can preset or
        // clear it, and a null value makes the next `getMainHandler` build a new one.
        @JvmField
        @Volatile
        var mainHandler: Handler? = null

        // Picks the localized coupon details for a locale; role selects the variant, unknown roles get the locale's fallback.
        @JvmStatic
        fun createByLocaleAndRole(locale: String, role: String): CouponDetails? {
            // Locale matching is exact and case-sensitive. "pt" and "pt_PT" are separate entries,
            // as are "zh" and "zh_TW", and Hebrew only matches "he_IL". Any unlisted locale, such
            // as "en-US" or "he", returns null whatever the role is. For example, ("fr",
            // "courier") gives FrenchCouponDetails(0), ("fr", "driver") gives
            // SettingsTransformV3(15), and ("en_GB", "ride") gives null. The same role-to-number
            // pairing repeats across the listed locales: ride 2, courier 0, expert 1, technician
            // 3.
            when (locale) {
                "en" -> when (role) {
                    "ride" -> return EnglishCouponDetails(2)
                    "courier" -> return EnglishCouponDetails(0)
                    "expert" -> return EnglishCouponDetails(1)
                    "technician" -> return EnglishCouponDetails(3)
                    else -> return LocalizedStrings(14)
                }

                "fr" -> when (role) {
                    "ride" -> return FrenchCouponDetails(2)
                    "courier" -> return FrenchCouponDetails(0)
                    "expert" -> return FrenchCouponDetails(1)
                    "technician" -> return FrenchCouponDetails(3)
                    else -> return SettingsTransformV3(15)
                }

                "de" -> when (role) {
                    "ride" -> return GermanCouponDetails(2)
                    "courier" -> return GermanCouponDetails(0)
                    "expert" -> return GermanCouponDetails(1)
                    "technician" -> return GermanCouponDetails(3)
                    else -> return LocalizedStrings2(15)
                }

                "he_IL" -> when (role) {
                    "ride" -> return HebrewCouponDetails(2)
                    "courier" -> return HebrewCouponDetails(0)
                    "expert" -> return HebrewCouponDetails(1)
                    "technician" -> return HebrewCouponDetails(3)
                    else -> return SettingsTransformV3(16)
                }

                "nl" -> when (role) {
                    "ride" -> return DutchCouponDetails(2)
                    "courier" -> return DutchCouponDetails(0)
                    "expert" -> return DutchCouponDetails(1)
                    "technician" -> return DutchCouponDetails(3)
                    else -> return SettingsTransformV3(14)
                }

                "is" -> when (role) {
                    "ride" -> return IcelandicCouponDetails(2)
                    "courier" -> return IcelandicCouponDetails(0)
                    "expert" -> return IcelandicCouponDetails(1)
                    "technician" -> return IcelandicCouponDetails(3)
                    else -> return LocalizedStrings2(16)
                }

                "hu" -> when (role) {
                    "ride" -> return HungarianCouponDetails(2)
                    "courier" -> return HungarianCouponDetails(0)
                    "expert" -> return HungarianCouponDetails(1)
                    "technician" -> return HungarianCouponDetails(3)
                    else -> return LocalizedStrings(16)
                }

                "ro" -> when (role) {
                    "ride" -> return RomanianCouponDetails(2)
                    "courier" -> return RomanianCouponDetails(0)
                    "expert" -> return RomanianCouponDetails(1)
                    "technician" -> return RomanianCouponDetails(3)
                    else -> return LocalizedStrings3(20)
                }

                "pt_PT" -> when (role) {
                    "ride" -> return EuropeanPortugueseCouponDetails(2)
                    "courier" -> return EuropeanPortugueseCouponDetails(0)
                    "expert" -> return EuropeanPortugueseCouponDetails(1)
                    "technician" -> return EuropeanPortugueseCouponDetails(3)
                    else -> return LocalizedStrings2(20)
                }

                "it" -> when (role) {
                    "ride" -> return ItalianCouponDetails(2)
                    "courier" -> return ItalianCouponDetails(0)
                    "expert" -> return ItalianCouponDetails(1)
                    "technician" -> return ItalianCouponDetails(3)
                    else -> return SettingsTransformV3(17)
                }

                "km" -> when (role) {
                    "ride" -> return KhmerCouponDetails(2)
                    "courier" -> return KhmerCouponDetails(0)
                    "expert" -> return KhmerCouponDetails(1)
                    "technician" -> return KhmerCouponDetails(3)
                    else -> return LocalizedStrings2(17)
                }

                "ar" -> when (role) {
                    "ride" -> return ArabicCouponDetails(2)
                    "courier" -> return ArabicCouponDetails(0)
                    "expert" -> return ArabicCouponDetails(1)
                    "technician" -> return ArabicCouponDetails(3)
                    else -> return SettingsTransformV3(12)
                }

                "ja" -> when (role) {
                    "ride" -> return JapaneseCouponDetails(2)
                    "courier" -> return JapaneseCouponDetails(0)
                    "expert" -> return JapaneseCouponDetails(1)
                    "technician" -> return JapaneseCouponDetails(3)
                    else -> return LocalizedStrings(17)
                }

                "sq" -> when (role) {
                    "ride" -> return AlbanianCouponDetails(2)
                    "courier" -> return AlbanianCouponDetails(0)
                    "expert" -> return AlbanianCouponDetails(1)
                    "technician" -> return AlbanianCouponDetails(3)
                    else -> return LocalizedStrings2(11)
                }

                "lt" -> when (role) {
                    "ride" -> return LithuanianCouponDetails(2)
                    "courier" -> return LithuanianCouponDetails(0)
                    "expert" -> return LithuanianCouponDetails(1)
                    "technician" -> return LithuanianCouponDetails(3)
                    else -> return LocalizedStrings2(18)
                }

                "el" -> when (role) {
                    "ride" -> return GreekCouponDetails(2)
                    "courier" -> return GreekCouponDetails(0)
                    "expert" -> return GreekCouponDetails(1)
                    "technician" -> return GreekCouponDetails(3)
                    else -> return LocalizedStrings3(15)
                }

                "bg" -> when (role) {
                    "ride" -> return BulgarianCouponDetails(2)
                    "courier" -> return BulgarianCouponDetails(0)
                    "expert" -> return BulgarianCouponDetails(1)
                    "technician" -> return BulgarianCouponDetails(3)
                    else -> return LocalizedStrings(12)
                }

                "hr" -> when (role) {
                    "ride" -> return CroatianCouponDetails(2)
                    "courier" -> return CroatianCouponDetails(0)
                    "expert" -> return CroatianCouponDetails(1)
                    "technician" -> return CroatianCouponDetails(3)
                    else -> return LocalizedStrings(13)
                }

                "ko" -> when (role) {
                    "ride" -> return KoreanCouponDetails(2)
                    "courier" -> return KoreanCouponDetails(0)
                    "expert" -> return KoreanCouponDetails(1)
                    "technician" -> return KoreanCouponDetails(3)
                    else -> return SettingsTransformV3(18)
                }

                "lv" -> when (role) {
                    "ride" -> return LatvianCouponDetails(2)
                    "courier" -> return LatvianCouponDetails(0)
                    "expert" -> return LatvianCouponDetails(1)
                    "technician" -> return LatvianCouponDetails(3)
                    else -> return LocalizedStrings(18)
                }

                "ms" -> when (role) {
                    "ride" -> return MalayCouponDetails(2)
                    "courier" -> return MalayCouponDetails(0)
                    "expert" -> return MalayCouponDetails(1)
                    "technician" -> return MalayCouponDetails(3)
                    else -> return SettingsTransformV3(19)
                }

                "nb" -> when (role) {
                    "ride" -> return NorwegianCouponDetails(2)
                    "courier" -> return NorwegianCouponDetails(0)
                    "expert" -> return NorwegianCouponDetails(1)
                    "technician" -> return NorwegianCouponDetails(3)
                    else -> return LocalizedStrings2(19)
                }

                "fa" -> when (role) {
                    "ride" -> return PersianCouponDetails(2)
                    "courier" -> return PersianCouponDetails(0)
                    "expert" -> return PersianCouponDetails(1)
                    "technician" -> return PersianCouponDetails(3)
                    else -> return LocalizedStrings3(19)
                }

                "mn" -> when (role) {
                    "ride" -> return MongolianCouponDetails(2)
                    "courier" -> return MongolianCouponDetails(0)
                    "expert" -> return MongolianCouponDetails(1)
                    "technician" -> return MongolianCouponDetails(3)
                    else -> return LocalizedStrings(19)
                }

                "sr" -> when (role) {
                    "ride" -> return SerbianCouponDetails(2)
                    "courier" -> return SerbianCouponDetails(0)
                    "expert" -> return SerbianCouponDetails(1)
                    "technician" -> return SerbianCouponDetails(3)
                    else -> return LocalizedStrings(21)
                }

                "pl" -> when (role) {
                    "ride" -> return PolishCouponDetails(2)
                    "courier" -> return PolishCouponDetails(0)
                    "expert" -> return PolishCouponDetails(1)
                    "technician" -> return PolishCouponDetails(3)
                    else -> return SettingsTransformV3(20)
                }

                "sk" -> when (role) {
                    "ride" -> return SlovakCouponDetails(2)
                    "courier" -> return SlovakCouponDetails(0)
                    "expert" -> return SlovakCouponDetails(1)
                    "technician" -> return SlovakCouponDetails(3)
                    else -> return LocalizedStrings3(21)
                }

                "sv" -> when (role) {
                    "ride" -> return SwedishCouponDetails(2)
                    "courier" -> return SwedishCouponDetails(0)
                    "expert" -> return SwedishCouponDetails(1)
                    "technician" -> return SwedishCouponDetails(3)
                    else -> return LocalizedStrings2(22)
                }

                "et" -> when (role) {
                    "ride" -> return EstonianCouponDetails(2)
                    "courier" -> return EstonianCouponDetails(0)
                    "expert" -> return EstonianCouponDetails(1)
                    "technician" -> return EstonianCouponDetails(3)
                    else -> return LocalizedStrings2(14)
                }

                "fi" -> when (role) {
                    "ride" -> return FinnishCouponDetails(2)
                    "courier" -> return FinnishCouponDetails(0)
                    "expert" -> return FinnishCouponDetails(1)
                    "technician" -> return FinnishCouponDetails(3)
                    else -> return LocalizedStrings3(14)
                }

                "cs" -> when (role) {
                    "ride" -> return CzechCouponDetails(2)
                    "courier" -> return CzechCouponDetails(0)
                    "expert" -> return CzechCouponDetails(1)
                    "technician" -> return CzechCouponDetails(3)
                    else -> return LocalizedStrings2(13)
                }

                "th" -> when (role) {
                    "ride" -> return ThaiCouponDetails(2)
                    "courier" -> return ThaiCouponDetails(0)
                    "expert" -> return ThaiCouponDetails(1)
                    "technician" -> return ThaiCouponDetails(3)
                    else -> return LocalizedStrings3(22)
                }

                "zh" -> when (role) {
                    "ride" -> return ChineseCouponDetails(2)
                    "courier" -> return ChineseCouponDetails(0)
                    "expert" -> return ChineseCouponDetails(1)
                    "technician" -> return ChineseCouponDetails(3)
                    else -> return LocalizedStrings3(12)
                }

                "zh_TW" -> when (role) {
                    "ride" -> return TaiwaneseCouponDetails(2)
                    "courier" -> return TaiwaneseCouponDetails(0)
                    "expert" -> return TaiwaneseCouponDetails(1)
                    "technician" -> return TaiwaneseCouponDetails(3)
                    else -> return SettingsTransformV3(13)
                }

                "tr" -> when (role) {
                    "ride" -> return TurkishCouponDetails(2)
                    "courier" -> return TurkishCouponDetails(0)
                    "expert" -> return TurkishCouponDetails(1)
                    "technician" -> return TurkishCouponDetails(3)
                    else -> return SettingsTransformV3(23)
                }

                "ru" -> when (role) {
                    "ride" -> return RussianCouponDetails(2)
                    "courier" -> return RussianCouponDetails(0)
                    "expert" -> return RussianCouponDetails(1)
                    "technician" -> return RussianCouponDetails(3)
                    else -> return SettingsTransformV3(21)
                }

                "da" -> when (role) {
                    "ride" -> return DanishCouponDetails(2)
                    "courier" -> return DanishCouponDetails(0)
                    "expert" -> return DanishCouponDetails(1)
                    "technician" -> return DanishCouponDetails(3)
                    else -> return LocalizedStrings3(13)
                }

                "vi" -> when (role) {
                    "ride" -> return VietnameseCouponDetails(2)
                    "courier" -> return VietnameseCouponDetails(0)
                    "expert" -> return VietnameseCouponDetails(1)
                    "technician" -> return VietnameseCouponDetails(3)
                    else -> return LocalizedStrings3(23)
                }

                "ur" -> when (role) {
                    "ride" -> return UrduCouponDetails(2)
                    "courier" -> return UrduCouponDetails(0)
                    "expert" -> return UrduCouponDetails(1)
                    "technician" -> return UrduCouponDetails(3)
                    else -> return LocalizedStrings2(23)
                }

                "rw" -> when (role) {
                    "ride" -> return KinyarwandaCouponDetails(2)
                    "courier" -> return KinyarwandaCouponDetails(0)
                    "expert" -> return KinyarwandaCouponDetails(1)
                    "technician" -> return KinyarwandaCouponDetails(3)
                    else -> return LocalizedStrings3(17)
                }

                "si" -> when (role) {
                    "ride" -> return SinhalaCouponDetails(2)
                    "courier" -> return SinhalaCouponDetails(0)
                    "expert" -> return SinhalaCouponDetails(1)
                    "technician" -> return SinhalaCouponDetails(3)
                    else -> return LocalizedStrings2(21)
                }

                "ka" -> when (role) {
                    "ride" -> return GeorgianCouponDetails(2)
                    "courier" -> return GeorgianCouponDetails(0)
                    "expert" -> return GeorgianCouponDetails(1)
                    "technician" -> return GeorgianCouponDetails(3)
                    else -> return LocalizedStrings(15)
                }

                "pt" -> when (role) {
                    "ride" -> return PortugueseCouponDetails(2)
                    "courier" -> return PortugueseCouponDetails(0)
                    "expert" -> return PortugueseCouponDetails(1)
                    "technician" -> return PortugueseCouponDetails(3)
                    else -> return LocalizedStrings(20)
                }

                "id" -> when (role) {
                    "ride" -> return IndonesianCouponDetails(2)
                    "courier" -> return IndonesianCouponDetails(0)
                    "expert" -> return IndonesianCouponDetails(1)
                    "technician" -> return IndonesianCouponDetails(3)
                    else -> return LocalizedStrings3(16)
                }

                "uk" -> when (role) {
                    "ride" -> return UkrainianCouponDetails(2)
                    "courier" -> return UkrainianCouponDetails(0)
                    "expert" -> return UkrainianCouponDetails(1)
                    "technician" -> return UkrainianCouponDetails(3)
                    else -> return LocalizedStrings(23)
                }

                "my" -> when (role) {
                    "ride" -> return BurmeseCouponDetails(2)
                    "courier" -> return BurmeseCouponDetails(0)
                    "expert" -> return BurmeseCouponDetails(1)
                    "technician" -> return BurmeseCouponDetails(3)
                    else -> return LocalizedStrings2(12)
                }

                "so" -> when (role) {
                    "ride" -> return SomaliCouponDetails(2)
                    "courier" -> return SomaliCouponDetails(0)
                    "expert" -> return SomaliCouponDetails(1)
                    "technician" -> return SomaliCouponDetails(3)
                    else -> return SettingsTransformV3(22)
                }

                "es" -> when (role) {
                    "ride" -> return SpanishCouponDetails(2)
                    "courier" -> return SpanishCouponDetails(0)
                    "expert" -> return SpanishCouponDetails(1)
                    "technician" -> return SpanishCouponDetails(3)
                    else -> return LocalizedStrings(22)
                }

                "mk" -> when (role) {
                    "ride" -> return MacedonianCouponDetails(2)
                    "courier" -> return MacedonianCouponDetails(0)
                    "expert" -> return MacedonianCouponDetails(1)
                    "technician" -> return MacedonianCouponDetails(3)
                    else -> return LocalizedStrings3(18)
                }

                "am" -> when (role) {
                    "ride" -> return AmharicCouponDetails(2)
                    "courier" -> return AmharicCouponDetails(0)
                    "expert" -> return AmharicCouponDetails(1)
                    "technician" -> return AmharicCouponDetails(3)
                    else -> return LocalizedStrings3(11)
                }

                else -> return null
            }
        }

        // Extension on `Context` that resolves a resource id to a raw float. It throws
        // `Resources.NotFoundException` if the resolved value is not a float.
        @JvmStatic
        fun Context.getFloatResource(id: Int): Float {
            val rawValue = TypedValue()
            // Passing true resolves references, so an id that points at another resource is
            // followed to the final value before the type is checked.
            resources.getValue(id, rawValue, true)
            // Only `TYPE_FLOAT` passes. A dimension or integer resource fails here, and the
            // message carries the id and the actual type in hex.
            if (rawValue.type != TypedValue.TYPE_FLOAT) {
                throw Resources.NotFoundException("Resource ID #0x"
                        + Integer.toHexString(id)
                        + " type #0x"
                        + Integer.toHexString(rawValue.type)
                        + " is not valid")
            } else return rawValue.float
        }

        // Encodes a nullable flag as -1 (null), 0 (false) or 1 (true).
        @JvmStatic
        fun booleanToByte(b: Boolean?): Byte {
            return if (b == null)
                -1
            else
                if (b) 1 else 0
        }

        // Inverse of `booleanToByte`: 0 maps to false and 1 maps to true. Every other byte,
        // including -1 and values like 5, maps to null, so a round trip preserves all three
        // states.
        @JvmStatic
        fun byteToBoolean(b: Byte): Boolean? {
            return when (b) {
                0.toByte() -> false

                1.toByte() -> true

                else -> null
            }
        }

        // Grows the span so it is at least as large as a 70 x 70 box around the point.
        @JvmStatic
        fun ensureMinSize(square: SquareMessage): Span {
            // Builds a reference box around the square's point and compares each axis on its own.
            // For example, if the square spans 0.2 latitude and 0.9 longitude while the box spans
            // 0.5 and 0.5, the result is (0.5, 0.9). The returned `Span` carries only extents; the
            // centre point is not part of it.
            val recommendedSize = GeoMath.boundingBoxAround(square.point, 70.0, 70.0)
            return Span(
                    Math.max(recommendedSize.span.latitude, square.span.latitude),
                    Math.max(recommendedSize.span.longitude, square.span.longitude))
        }

        @JvmStatic
        fun getMainHandler(): Handler? {
            // Double-checked locking: the unlocked test avoids taking the lock once the handler
            // exists. The second test inside the lock stops two threads that both saw null from
            // each creating a handler.
            if (mainHandler == null) {
                synchronized(ViewBase::class.java) {
                    if (mainHandler == null) {
                        // The handler is bound to the main looper, so anything posted through it
                        // runs on the UI thread whichever thread calls this.
                        mainHandler = TimeConverter.handlerFor(Looper.getMainLooper())
                    }
                }
            }
            // Reads the volatile field again rather than a local copy. If other code sets
            // `mainHandler` to null concurrently, the result can be null, which matches the
            // nullable return type.
            return mainHandler
        }

        @JvmStatic
        fun View.hide() {
            // GONE removes the view from layout as well as hiding it, and `measureView` then
            // measures it at zero size.
            setVisibleOrGone(false)
        }

        @JvmStatic
        fun logDebug(message: String) {
            // On Android, a tag whose level has not been set defaults to INFO. Debug messages are
            // therefore dropped unless the tag's level is lowered through the system log property.
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, message)
            }
        }

        @JvmStatic
        fun logInfo(message: String) {
            // Passes at the default INFO level, so these messages appear unless the tag's level is
            // raised above INFO.
            if (Log.isLoggable(LOG_TAG, Log.INFO)) {
                Log.i(LOG_TAG, message)
            }
        }

        @JvmStatic
        fun logWarning(message: String) {
            // Logs without an `isLoggable` check, so warnings appear whatever level the tag is set
            // to.
            Log.w(LOG_TAG, message)
        }

        @JvmStatic
        fun measureView(
            view: View,
            width: Int,
            height: Int,
            widthMode: Int,
            heightMode: Int
        ) {
            // Logs the view's measured size before this pass. That size comes from its previous
            // measurement, or is 0,0 if it has never been measured.
            FiamLogger.logDimensions(
                "\tdesired (w,h)",
                view.measuredWidth,
                view.measuredHeight
            )

            // The parameters are re-declared as vars so the GONE case can overwrite them. The
            // suppression only silences the shadowing warning.
            @Suppress("NAME_SHADOWING")
            var width = width
            @Suppress("NAME_SHADOWING")
            var height = height
            // A GONE view is measured against a size of 0 in the caller's mode. For example, width
            // 500 with AT_MOST becomes AT_MOST 0, so the view reports no size to the layout.
            if (view.visibility == View.GONE) {
                width = 0
                height = 0
            }
            // Combines each size with its mode into a `MeasureSpec`. After this call
            // `measuredWidth` and `measuredHeight` hold the new result logged below.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, widthMode),
                View.MeasureSpec.makeMeasureSpec(height, heightMode)
            )

            FiamLogger.logDimensions(
                "\tactual (w,h)",
                view.measuredWidth,
                view.measuredHeight
            )
        }

        @JvmStatic
        fun measureWrapContent(view: View, parentWidth: Int, parentHeight: Int) {
            // AT_MOST in both directions lets the view choose any size up to the parent's bounds,
            // which is how wrap-content behaves. A GONE view still gets 0 through `measureView`.
            measureView(
                view, parentWidth, parentHeight,
                View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST
            )
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            // Throws `NullPointerException` carrying the caller's message when `obj` is null, and
            // does nothing otherwise. It declares no contract, so Kotlin callers do not get a
            // smart cast to non-null after calling it.
            if (obj == null)
                throw NullPointerException(message)
        }

        @JvmStatic
        fun TextView.setTextSizeFromDimen(dimenResId: Int) {
            // `getDimension` already returns pixels scaled for the device, so the size is applied
            // as PX to avoid scaling twice. For example, a 16sp dimension at scale 2 gives 32px;
            // passing that as SP would give 64px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenResId))
        }

        @JvmStatic
        fun setTooltip(view: View, tooltipText: CharSequence?) {
            // On Android O and later the AndroidX `TooltipCompat` call is used. Older releases go
            // through the local `TooltipCompatHandler` path below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TooltipCompatApi.setTooltipText(view, tooltipText)
            } else {
                // If the active hover tooltip belongs to this same view (compared by identity), it
                // is cleared first. This way a stale hover handler does not outlive a text change
                // or removal.
                val currentTooltipHandler = TooltipCompatHandler.sHoverHandler
                if (currentTooltipHandler != null && currentTooltipHandler.anchor === view) {
                    TooltipCompatHandler.setHoverHandler(null)
                }
                // Null and empty text both count as removing the tooltip.
                if (TextUtils.isEmpty(tooltipText)) {
                    val currentLongClickHandler = TooltipCompatHandler.sLongClickHandler
                    // Hides a long-press tooltip only when it is anchored on this view. Tooltips
                    // showing for other views are left alone.
                    if (currentLongClickHandler != null && currentLongClickHandler.anchor === view) {
                        currentLongClickHandler.hideTooltip()
                    }
                    // This removes every long-click and hover listener on the view, not only
                    // tooltip ones, and makes the view non-long-clickable. Any other long-press
                    // behaviour set on the view is lost as well.
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                } else {
                    // The new handler is not stored here, so any wiring to the view must happen
                    // when it is constructed.
                    TooltipCompatHandler(view, tooltipText)
                }
            }
        }

        @JvmStatic
        fun View.setVisibleOrGone(visible: Boolean) {
            // Hidden views use GONE rather than INVISIBLE, so they give up their layout space.
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun View.show() {
            setVisibleOrGone(true)
        }
    }
}
