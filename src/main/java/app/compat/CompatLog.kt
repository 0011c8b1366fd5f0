/*
 * Combines two unrelated groups of helpers in one class: an abstract kotlinx.serialization decoder
 * base, and a companion of Android utilities. The decoder routes each per-element read to its
 * single-value read. It returns itself for structures and inline values and leaves long, int,
 * short and byte reads to subclasses, while string, char, double, boolean, float and enum reads
 * throw. The companion holds the shared logLevel threshold that the logging helpers check together
 * with the platform's per-tag setting. It also has popup-window setters that fall back to cached
 * reflection below API 23, a dropdown background builder, a preferences accessor and a
 * profile-error-to-text mapping.
 */
package app.compat

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.Log
import android.widget.PopupWindow
import app.contacts.ContactSource
import app.payment3.ContactType
import app.payment3.ProfileError
import app.ui.colors.ColorHolder
import app.ui.colors.ColorPalette
import app.ui.colors.ColorStateListBuilder
import app.ui.colors.addState
import app.ui.colors.colorAt
import app.ui.colors.paletteFor
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

/**
 * Every element read ignores its descriptor and index and just reads the next value, so the values
 * must arrive in the same order the deserializer asks for them.
 */
abstract class CompatLog : Decoder, CompositeDecoder {
    override fun decodeString(): String {
        // Strings can't be read by this base, so decodeStringElement and any serializer that needs
        // a string fail with SerializationException unless a subclass overrides this.
        throwUntyped()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    abstract override fun decodeLong(): Long
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    abstract override fun decodeInt(): Int

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    abstract override fun decodeShort(): Short

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun decodeChar(): Char {
        throwUntyped()
    }

    override fun decodeCharElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Char {
        return decodeChar()
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return decodeByte()
    }

    abstract override fun decodeByte(): Byte

    override fun decodeDouble(): Double {
        throwUntyped()
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeBoolean(): Boolean {
        throwUntyped()
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    /**
     * Passes this same instance to the deserializer, which calls back into the typed reads, so
     * nested values are read through the same decoder.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        // previousValue is dropped, so a newly read value never merges with one already present.
        return decodeSerializableValue(deserializer)
    }

    override fun decodeFloat(): Float {
        throwUntyped()
    }

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        throwUntyped()
    }

    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // Example: for a String? element with a nullable descriptor, the value is decoded
        // directly. With a non-nullable descriptor, decodeNotNullMark returns true, so the value
        // is decoded as well; null comes back only if a subclass overrides the mark.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else {
            null
        }
    }

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        // The element descriptor is looked up only to be passed along; decodeInline ignores it and
        // returns this decoder.
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    /**
     * No separate decoder is opened for a structure, and endStructure does nothing, so nesting
     * adds no state to track.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        return this
    }

    /**
     * The message names the concrete subclass, so the failing decoder can be identified. The
     * Nothing return type lets the throwing overrides compile without a return value.
     */
    fun throwUntyped(): Nothing {
        throw SerializationException(
            "${this::class} can't retrieve untyped values"
        )
    }

    companion object {
        // Levels at or above this one are always logged.
        var logLevel: Int = Log.DEBUG

        /** Logs a warning when the log level lets warnings through. */
        @JvmStatic
        fun warn(tag: String, message: String) {
            // Unlike the helpers below, this checks only logLevel; it never truncates the tag and
            // never asks Log.isLoggable.
            if (logLevel <= Log.WARN) {
                Log.w(tag, message)
            }
        }

        fun createDropdownBackground(ctx: Context): Drawable {
            // corner radius dimension resource
            val radius = ctx.getResources().getDimension(2131166050)
            // Eight values give each of the four corners an x and a y radius. All are set to the
            // same dimension, so every corner is rounded equally.
            val corners = FloatArray(8)
            for (i in corners.indices) {
                corners[i] = radius
            }
            val shape = GradientDrawable()
            shape.setShape(GradientDrawable.RECTANGLE)
            val isNight = ColorHolder.themeColors.helper.isNightMode(ctx)
            val colorSource = ColorPalette.colorSource

            // A ColorStateList takes the first entry whose states match, so the disabled and
            // pressed entries come first and the stateless entry is added last as the fallback.
            val colors = if (isNight) {
                val builder = ColorStateListBuilder(0)
                builder.addState(colorSource.paletteFor(ctx).textColors.colorAt(3), enabled = false)
                builder.addState(colorSource.paletteFor(ctx).textColors.colorAt(8), pressed = true)
                builder.addState(colorSource.paletteFor(ctx).textColors.colorAt(3))
                builder.build()
            } else {
                val builder = ColorStateListBuilder(0)
                builder.addState(colorSource.paletteFor(ctx).textColors.colorAt(9), enabled = false)
                builder.addState(colorSource.paletteFor(ctx).darkPalette.colorAt(2), pressed = true)
                builder.addState(colorSource.paletteFor(ctx).textColors.colorAt(9))
                builder.build()
            }
            // The cast assumes build() returned a ColorStateList; any other result throws
            // ClassCastException.
            shape.setColor(colors as ColorStateList)
            shape.setCornerRadii(corners)

            val background = ColorStateListBuilder(1)
            background.addState(LayerDrawable(arrayOf(shape)))
            return background.build() as Drawable
        }

        /**
         * Each reflection handle is looked up at most once. Its LookedUp flag stays true even when
         * the lookup failed, so a missing member is never searched for again and later calls do
         * nothing.
         */
        private var setWindowLayoutTypeMethod: Method? = null
        private var windowLayoutTypeLookedUp: Boolean = false

        private var overlapAnchorField: Field? = null
        private var overlapAnchorLookedUp: Boolean = false

        fun setOverlapAnchor(popup: PopupWindow, overlapAnchor: Boolean) {
            // API 23 and up expose overlapAnchor directly; older versions write the private
            // mOverlapAnchor field through reflection.
            if (Build.VERSION.SDK_INT >= 23) {
                popup.overlapAnchor = overlapAnchor
            } else {
                if (!overlapAnchorLookedUp) {
                    try {
                        overlapAnchorField = PopupWindow::class.java.getDeclaredField(
                            ("mOverlapAnchor")
                        )
                        overlapAnchorField?.run {
                            setAccessible(true)
                        }
                    } catch (e: NoSuchFieldException) {
                        Log.i(
                            "PopupWindowCompatApi21",
                            "Could not fetch mOverlapAnchor field from PopupWindow",
                            e
                        )
                    }
                    // Set after the try, so a failed lookup also counts as done;
                    // overlapAnchorField then stays null and the let below skips the write.
                    overlapAnchorLookedUp = true
                }
                overlapAnchorField?.let { field ->
                    try {
                        field.set(popup, overlapAnchor)
                    } catch (e: IllegalAccessException) {
                        Log.i(
                            "PopupWindowCompatApi21",
                            "Could not set overlap anchor field in PopupWindow",
                            e
                        )
                    }
                }
            }
        }

        fun setWindowLayoutType(window: PopupWindow, layoutType: Int) {
            if (Build.VERSION.SDK_INT >= 23) {
                window.windowLayoutType = layoutType
            } else {
                // Uses the same once-only lookup as setOverlapAnchor, but any exception from the
                // lookup or from invoke is swallowed without logging. On failure the layout type
                // is simply left unchanged.
                if (!windowLayoutTypeLookedUp) {
                    try {
                        setWindowLayoutTypeMethod = PopupWindow::class.java.getDeclaredMethod(
                            "setWindowLayoutType", Int::class.javaPrimitiveType
                        )
                        setWindowLayoutTypeMethod?.apply {
                            setAccessible(true)
                        }
                    } catch (ignored: Exception) {
                    }

                    windowLayoutTypeLookedUp = true
                }
                setWindowLayoutTypeMethod?.let {
                    try {
                        it.invoke(window, layoutType)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }

        /**
         * Logs at debug level when enabled; on API 25 and below the tag is cut to 23 characters.
         */
        fun logDebug(tag: String, message: String) {
            val shortTag = truncateTag(tag)
            if (isLoggable(Log.DEBUG, shortTag)) {
                Log.d(shortTag, message)
            }
        }

        /**
         * Each level helper truncates the tag first and uses that truncated tag both for the check
         * and for the Log call, so the check matches the tag actually written.
         */
        fun logWarning(tag: String, message: String) {
            val shortTag = truncateTag(tag)
            if (isLoggable(Log.WARN, shortTag)) {
                Log.w(shortTag, message)
            }
        }

        fun logWarningWithCause(tag: String, message: String, throwable: Throwable?) {
            val shortTag = truncateTag(tag)
            if (isLoggable(Log.WARN, shortTag)) {
                Log.w(shortTag, message, throwable)
            }
        }

        fun logInfo(tag: String, message: String) {
            val shortTag = truncateTag(tag)
            if (isLoggable(Log.INFO, shortTag)) {
                Log.i(shortTag, message)
            }
        }

        fun logError(tag: String, message: String) {
            val shortTag = truncateTag(tag)
            if (isLoggable(Log.ERROR, shortTag)) {
                Log.e(shortTag, message)
            }
        }

        fun logErrorWithCause(tag: String, message: String, throwable: Throwable?) {
            val shortTag = truncateTag(tag)
            if (isLoggable(Log.ERROR, shortTag)) {
                Log.e(shortTag, message, throwable)
            }
        }

        /**
         * Only the first numElements entries are checked. Zero checks nothing, and a count larger
         * than the array throws ArrayIndexOutOfBoundsException once the index passes its end. The
         * first null found throws with its index.
         */
        fun checkNotNullElements(numElements: Int, elements: Array<Any?>) {
            for (i in 0..<numElements) {
                if (elements[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        fun getPreferences(context: Context): SharedPreferences {
            // The packageName_preferences file in private mode is the file the platform's default
            // shared preferences use, so these values are the same ones read through the defaults.
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        /**
         * Returns the text the profile screen shows for a profile error, from the screen's texts;
         * UPDATED gives null. Errors that concern a phone or an email take that field's text; the
         * profile conflicts take the email's or the phone's title by type.
         */
        fun getStringFor(src: ContactSource, pe: ProfileError, type: ContactType?): String? {
            // type is read only for the two profile conflict errors: EMAIL picks the email title,
            // while PHONE or a null type picks the phone title. Any error not listed falls to the
            // default message.
            return when (pe) {
                ProfileError.UPDATED -> null
                ProfileError.INVALID_PHONE -> src.phoneInvalidMessage()
                ProfileError.PHONE_IS_USED_BY_ANOTHER_ACCOUNT -> src.phoneTakenMessage()
                ProfileError.INVALID_EMAIL -> src.emailInvalidMessage()
                ProfileError.EMAIL_IS_USED_BY_ANOTHER_ACCOUNT -> src.emailTakenMessage()
                ProfileError.WRONG_PHONE_CODE,
                ProfileError.WRONG_EMAIL_CODE -> src.wrongCodeError()
                ProfileError.WRONG_CURRENT_PASSWORD,
                ProfileError.WRONG_MERGE_ACCOUNT_PASSWORD -> src.wrongPasswordMessage()
                ProfileError.TOO_MANY_PHONE_VERIFICATION_ATTEMPTS,
                ProfileError.TOO_MANY_EMAIL_VERIFICATION_ATTEMPTS -> src.attemptsExceededMessage()
                ProfileError.PHONE_VERIFICATION_IS_EXPIRED,
                ProfileError.EMAIL_VERIFICATION_IS_EXPIRED -> src.codeExpiredError()
                ProfileError.PHONE_VERIFICATION_IS_NOT_FOUND,
                ProfileError.EMAIL_VERIFICATION_IS_NOT_FOUND -> src.getNotFoundMessage()
                ProfileError.INVALID_FULL_NAME -> src.nameRequiredError()
                ProfileError.PROFILE_ALREADY_EXISTS,
                ProfileError.SIMILAR_PROFILE_EXISTS -> if (type == ContactType.EMAIL) src.emailConflictTitle() else src.phoneConflictTitle()
                else -> src.defaultErrorMessage()
            }
        }

        fun truncateTag(tag: String?): String? {
            // Example: on API 25 a 30-character tag keeps its first 23 characters, while on API 26
            // it is returned whole. On API 25 and below a null tag throws NullPointerException; on
            // later versions null is returned as is.
            return if (Build.VERSION.SDK_INT <= 25 && tag!!.length > 23) tag.substring(0, 23) else tag
        }

        fun isDebugLoggable(tag: String?): Boolean {
            return isLoggable(Log.DEBUG, truncateTag(tag))
        }

        fun isLoggable(level: Int, tag: String?): Boolean {
            // Either the class-wide threshold or the platform's per-tag setting can enable a
            // level. With logLevel at its initial Log.DEBUG (3), debug through error pass without
            // asking the platform. After logLevel is set to Log.ERROR (6), a warning (5) is logged
            // only if Log.isLoggable allows it for that tag.
            return logLevel <= level || Log.isLoggable(tag, level)
        }
    }
}
