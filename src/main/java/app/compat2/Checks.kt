/*
 * Collects independent helpers: reading an InputStream into one byte array through a queue of
 * growing chunks, decoding length-prefixed fields from a Parcel, turning theme attributes into
 * integers and motion interpolators, checking card expiry dates and Luhn digits, mapping signed
 * color indices to palettes, and persisting app events. Each Parcel field reader receives a header
 * int, derives the field size from it, and afterwards moves the parcel position to the field's
 * start plus that size. readObjectHeader returns the end offset that validateEnd later compares
 * with the final position. The two event-persisting functions both lock on the Checks class
 * object, which also keys their crash shielding.
 */
package app.compat2

import android.animation.TimeInterpolator
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat
import app.card.ExpiryDate
import client.ClientHolder
import app.codes.ResultCode
import app.injection.AppComponent
import model.Item
import app.selection.ItemSelection
import app.state.ItemStore
import app.util.StringUtils
import app.theme.ThemeColors
import app.encode.MultiTypeHolder as ColorPalette
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.resources.MaterialAttributes
import java.io.InputStream as d_2
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

// Largest array size that can safely be allocated.
private const val MAX_ARRAY_LEN = Int.MAX_VALUE - 8

/**
 * Each chunk is added to the deque before it is filled, so the last one is usually only partly
 * used; totalRead, not the chunk sizes, gives the result length. The first chunk is 128 bytes,
 * because highestOneBit(0) is 0 and max(128, 0) is 128. Later chunks grow fourfold while under
 * 4096 bytes and twofold after that: 128, 512, 2048, 8192, 16384.
 */
@Throws(IOException::class)
fun d_2.readStreamFully(): ByteArray {
    val chunks = ArrayDeque<ByteArray>(20)
    var initialBufSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))

    var totalRead = 0

    while (totalRead < MAX_ARRAY_LEN) {
        val chunkSize = Math.min(initialBufSize, MAX_ARRAY_LEN - totalRead)

        val newChunk = ByteArray(chunkSize)
        chunks.add(newChunk)
        var newChunkRead = 0

        while (newChunkRead < chunkSize) {
            // A read may return fewer bytes than requested, so the inner loop keeps filling the
            // same chunk until it is full or the stream ends.
            val len = read(newChunk, newChunkRead, chunkSize - newChunkRead)
            if (len == -1) {
                return concatChunks(chunks, totalRead)
            }
            newChunkRead += len
            totalRead += len
        }

        // Grow the next chunk, saturating at the int range.
        val grown = initialBufSize.toLong() * (if (initialBufSize < 4096) 4 else 2)
        initialBufSize = when {
            grown > Int.MAX_VALUE -> Int.MAX_VALUE
            grown < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> grown.toInt()
        }
    }

    // Once MAX_ARRAY_LEN bytes are held, one more read decides the outcome: end of stream at
    // exactly that size still succeeds, and any further byte throws.
    if (read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return concatChunks(chunks, MAX_ARRAY_LEN)
}

/**
 * Consumes the deque and builds an array of length pos. Example: chunks of 128 and 512 bytes with
 * pos 200 copy the first chunk widened to 200, then 72 bytes of the second chunk go to offset 128.
 * When pos is smaller than the first chunk, copyOf truncates and the loop never runs, so an empty
 * stream (pos 0) yields an empty array.
 */
fun concatChunks(chunks: ArrayDeque<ByteArray>, pos: Int): ByteArray {
    if (chunks.isEmpty()) {
        return ByteArray(0)
    }
    val first = chunks.remove()
    // A first chunk whose size already equals pos is returned without copying.
    if (first.size == pos) {
        return first
    }

    var remaining = pos - first.size
    val result = Arrays.copyOf(first, pos)

    while (remaining > 0) {
        val chunk = chunks.remove()
        val count = Math.min(remaining, chunk.size)
        System.arraycopy(chunk, 0, result, pos - remaining, count)
        remaining -= count
    }
    return result
}

/**
 * Any position other than the end offset from readObjectHeader, whether short of it or past it,
 * throws.
 */
fun validateEnd(parcel: Parcel, expected: Int) {
    val end = parcel.dataPosition()
    if (end != expected) {
        throw SafeParcelReader.ParseException("Overread allowed size end=$expected", parcel)
    }
}

/**
 * Unlike enforceSize, this takes a size already read from the header, so nullable readers can test
 * it for zero first and then reuse it.
 */
fun validateSize(parcel: Parcel, pos: Int, expected: Int) {
    if (pos != expected) {
        val hexString = java.lang.Integer.toHexString(pos)
        "Expected size $expected got $pos (0x$hexString)".let { throw SafeParcelReader.ParseException(it, parcel) }
    }
}

// The field size sits in the upper 16 bits of the header, unless they are all set,
// in which case the size follows as a separate int.
fun readHeaderSize(parcel: Parcel, header: Int): Int {
    // Example: header 0x00080005 has upper bits 0x0008, giving size 8 without touching the parcel.
    // Header 0xFFFF0005 makes the next int in the parcel the size, which moves the position
    // forward by 4.
    return if ((header and -0x10000) != -0x10000) {
        header.ushr(16).toChar().code
    } else {
        parcel.readInt()
    }
}

/**
 * Skips a field without decoding it, including the extra size int when the header has one.
 */
fun skipField(parcel: Parcel, header: Int) {
    val size = readHeaderSize(parcel, header)
    parcel.setDataPosition(parcel.dataPosition() + size)
}

/**
 * The size is read before the header check, so start is the position after any separate size int.
 * toChar keeps only the low 16 bits of the header, and those must equal 0x4F45. end is rejected if
 * adding size overflows or if it runs past the parcel's data size.
 */
fun readObjectHeader(parcel: Parcel): Int {
    val header = parcel.readInt()
    val size = readHeaderSize(parcel, header)
    val start = parcel.dataPosition()
    if (header.toChar() != 0x4F45.toChar()) {
        throw SafeParcelReader.ParseException("Expected object header. Got 0x${Integer.toHexString(header)}", parcel)
    }
    val end = start + size
    if (end < start || end > parcel.dataSize()) {
        throw SafeParcelReader.ParseException("Size read is invalid start=$start end=$end", parcel)
    }
    return end
}

/**
 * Requires an exact size match, so a zero-size (null) field is rejected by the fixed-width readers
 * that use this.
 */
fun enforceSize(parcel: Parcel, header: Int, size: Int) {
    val end = readHeaderSize(parcel, header)
    if (end != size) {
        val hexString = Integer.toHexString(end)
        "Expected size $size got $end (0x$hexString)".let { throw SafeParcelReader.ParseException(it, parcel) }
    }
}

fun readLong(parcel: Parcel, header: Int): Long {
    enforceSize(parcel, header, 8)
    return parcel.readLong()
}

/**
 * A declared size of 0 means null; any size other than 8 throws through validateSize.
 */
fun readNullableLong(parcel: Parcel, header: Int): Long? {
    val size = readHeaderSize(parcel, header)
    if (size == 0) {
        return null
    }
    validateSize(parcel, size, 8)
    return parcel.readLong()
}

fun readInt(parcel: Parcel, header: Int): Int {
    enforceSize(parcel, header, 4)
    return parcel.readInt()
}

fun readFloat(parcel: Parcel, header: Int): Float {
    enforceSize(parcel, header, 4)
    return parcel.readFloat()
}

fun readNullableFloat(parcel: Parcel, header: Int): Float? {
    val size = readHeaderSize(parcel, header)
    if (size == 0) {
        return null
    }
    validateSize(parcel, size, 4)
    return parcel.readFloat()
}

/**
 * Booleans take a full 4-byte int slot, and any nonzero value reads as true.
 */
fun readBoolean(parcel: Parcel, header: Int): Boolean {
    enforceSize(parcel, header, 4)
    return parcel.readInt() != 0
}

/**
 * toByte keeps only the low 8 bits, so an int of 0x1FF reads as -1.
 */
fun readByte(parcel: Parcel, header: Int): Byte {
    enforceSize(parcel, header, 4)
    return parcel.readInt().toByte()
}

/**
 * position is taken after the size has been read, so position plus size is the first byte after
 * this field. Resetting there makes the next read start on the next field no matter how much
 * readString consumed. The nullable object readers below follow the same pattern.
 */
fun readString(parcel: Parcel, header: Int): String? {
    val size = readHeaderSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val result = parcel.readString()
    parcel.setDataPosition(position + size)
    return result
}

fun readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<out Parcelable>): Parcelable? {
    val size = readHeaderSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    // The creator decodes from the current position; the reset after it keeps the parcel aligned
    // even if the creator reads fewer bytes than the field declares.
    val result = creator.createFromParcel(parcel)
    parcel.setDataPosition(position + size)
    return result
}

fun readStrongBinder(parcel: Parcel, header: Int): IBinder? {
    val size = readHeaderSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val iBinder = parcel.readStrongBinder()
    parcel.setDataPosition(position + size)
    return iBinder
}

fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T?>? {
    val size = readHeaderSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val result = parcel.createTypedArray(creator)
    parcel.setDataPosition(position + size)
    return result
}

fun readStringList(parcel: Parcel, header: Int): ArrayList<String?>? {
    val size = readHeaderSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val result = parcel.createStringArrayList()
    parcel.setDataPosition(position + size)
    return result
}

fun readBundle(parcel: Parcel, header: Int): Bundle? {
    val size = readHeaderSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val result = parcel.readBundle()
    parcel.setDataPosition(position + size)
    return result
}

fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
    val size = readHeaderSize(parcel, header)
    val position = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val result = parcel.createTypedArrayList(creator)
    parcel.setDataPosition(position + size)
    return result
}

/**
 * Scans every constant in order and takes the first one whose code matches; any code with no match
 * maps to ResultCode.Unknown.
 */
fun fromCode(code: Int): ResultCode =
    ResultCode.values().firstOrNull { it.code == code } ?: ResultCode.Unknown

fun resolveInteger(attrResId: Int, defaultValue: Int, context: Context): Int {
    val value = MaterialAttributes.resolve(context, attrResId)
    // Type 16 is TypedValue.TYPE_INT_DEC, so only a plain decimal integer is used; an unresolved
    // attribute or any other type falls back to defaultValue.
    return if (value != null && value.type == 16) value.data else defaultValue
}

fun resolveThemeInterpolator(
    context: Context,
    attrResId: Int,
    defaultInterpolator: Interpolator
): TimeInterpolator {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attrResId, value, true)) {
        return defaultInterpolator
    }
    // Type 3 is TypedValue.TYPE_STRING. Any string that is in neither easing form is treated as an
    // interpolator resource and loaded through value.resourceId.
    if (value.type != 3) {
        throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
    }
    val easing = java.lang.String.valueOf(value.string)
    if (!isEasingType(easing, "cubic-bezier") && !isEasingType(easing, "path")) {
        return AnimationUtils.loadInterpolator(context, value.resourceId)
    }
    val interpolator: Interpolator
    if (isEasingType(easing, "cubic-bezier")) {
        // "cubic-bezier(" is 13 characters, so substring(13, length - 1) keeps only the inner
        // list; "cubic-bezier(0.2,0,0,1)" splits into 0.2, 0, 0 and 1.
        val parts = Pattern.compile(",").split(easing.substring(13, easing.length - 1))
        if (parts.size != 4) {
            throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                    + parts.size)
        }
        interpolator = PathInterpolatorCompat.create(
            parseControlPoint(0, parts),
            parseControlPoint(1, parts),
            parseControlPoint(2, parts),
            parseControlPoint(3, parts)
        )
    } else {
        if (!isEasingType(easing, "path")) {
            throw IllegalArgumentException("Invalid motion easing type: $easing")
        }
        // substring(5, length - 1) strips "path(" and the closing parenthesis, leaving path data
        // for PathParser.
        interpolator = PathInterpolatorCompat.create(
            PathParser.createPathFromPathData(easing.substring(5, easing.length - 1))
        )
    }
    return interpolator
}

/**
 * toFloat throws NumberFormatException on non-numeric text. Values outside 0 to 1 are rejected, so
 * 1.2 fails while 1 passes.
 */
fun parseControlPoint(index: Int, parts: Array<String>): Float {
    val point = parts[index].toFloat()
    if (point < 0.0f || point > 1.0f) {
        throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: "
                + point)
    }
    return point
}

/**
 * Both ends are checked, so "path(M0 0" without a closing parenthesis does not count as a path
 * easing.
 */
fun isEasingType(value: String, type: String): Boolean {
    return value.startsWith("$type(") && value.endsWith(")")
}

// Suspends until the producer's channel is closed, then runs the block.
suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
    // A producer coroutine's Job is the ProducerScope itself, so this identity check confirms the
    // call runs in that producer and not in a child or another coroutine.
    if (coroutineContext[Job] !== scope) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        // The continuation resumes only when the channel closes. If the coroutine is cancelled
        // first, the suspension ends with an exception, and the finally clause still runs block.
        suspendCancellableCoroutine<Unit> { continuation ->
            scope.invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        block()
    }
}

/**
 * This and the two checks below return nothing on a non-null value and throw NullPointerException
 * with a fixed or given message on null.
 */
fun checkNotNullWithMessage(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun checkNotNullFromComponent(value: Any?) {
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable component method")
    }
}

fun checkNotNullFromProvides(value: Any?) {
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * Indices 1 to 5 and -5 to -1 select from the positive and negative palettes by magnitude, and 6
 * and -6 return the edge colors directly. Indices -101 to -109 map to the extended palette at abs
 * minus 100, so -103 reads slot 3. Every other value, including 0 and -100, throws a plain
 * Throwable.
 */
@Throws(Throwable::class)
fun resolveColorIndex(ctx: Context, index: Int): Int {
    var colorIndex = index
    val colors = ThemeColors.getInstance(ctx)
    val palette: ColorPalette
    if (1 <= colorIndex && colorIndex < 6) {
        palette = colors.positivePalette()
    } else if (-5 <= colorIndex && colorIndex < 0) {
        palette = colors.negativePalette()
        colorIndex = -colorIndex
    } else {
        if (colorIndex == 6) {
            return colors.positiveEdgeColor()
        }
        if (colorIndex == -6) {
            return colors.negativeEdgeColor()
        }
        if (-109 > colorIndex || colorIndex >= -100) {
            throw Throwable("Unknown color index: $colorIndex")
        }
        colorIndex = Math.abs(colorIndex) - 100
        palette = colors.extendedPalette
    }
    return palette.colorAt(colorIndex)
}

/**
 * first is a one-element list that holds the store's first item, or null when the list is null or
 * empty. The second argument is the store's list as returned, which may be null.
 */
fun toSelection(store: ItemStore): ItemSelection {
    val items = store.getItems()
    val first = Collections.singletonList(
        if (items != null && !items.isEmpty()) store.getItems()[0] as Item else null
    )
    val all = store.getItems()
    return ItemSelection(first, all)
}

// True when the expiry month/year lies after the current month.
fun isExpiryInFuture(expiry: ExpiryDate?, now: ClientHolder): Boolean {
    var valid = false
    if (expiry == null) {
        return false
    }
    val month = expiry.month as Int
    val year = expiry.year as Int
    // The month must be 1 to 12 and the year positive. year is compared with the full calendar
    // year, so it must be given in full; a value such as 25 never counts as future.
    if (month > 0 && month <= 12 && year > 0) {
        // Date counts years from 1900 and months from 0, hence the offsets. An expiry in the
        // current month returns false, and one in the next month returns true.
        val currentYear = (now.date as Date).year + 1900
        val currentMonth = (now.date as Date).month + 1
        if (year > currentYear || year == currentYear && month > currentMonth) {
            valid = true
        }
    }
    return valid
}

// Luhn checksum over a numeric string of at least 13 digits.
fun passesLuhnCheck(number: String): Boolean {
    // Any non-numeric string, or one shorter than 13 characters, returns false without summing.
    val numeric = StringUtils.isNumeric(number)
    var valid = false
    if (numeric && number.length >= 13) {
        var index = number.length - 1
        var sum = 0
        var doubleDigit = 0
        // The walk goes from the rightmost digit, and doubleDigit alternates 0 and 1, so every
        // second digit counting from the right is doubled.
        while (index >= 0) {
            var digit = Character.digit(number[index], 10)
            if (doubleDigit != 0) {
                digit *= 2
                if (digit > 9) {
                    // For a doubled value from 10 to 18, digit % 10 + 1 equals the sum of its two
                    // digits: 7 doubles to 14, which gives 5.
                    digit = digit % 10 + 1
                }
            }
            sum += digit
            doubleDigit = doubleDigit xor 1
            index--
        }
        if (sum % 10 == 0) {
            valid = true
        }
    }
    return valid
}

// SessionEventsState, AppEventCollection and AppEventStore are public to Java but internal to the
// SDK's Kotlin module, hence the suppressions and the full names.
@Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
fun persistSessionEvents(accessTokenAppIdPair: AccessTokenAppIdPair, appEvents: com.facebook.appevents.SessionEventsState) {
    // The class-object lock stops this function and persistEventCollection from running their
    // read-merge-write cycles at the same time. If the crash shield has already marked Checks as
    // crashing, the call returns without writing.
    synchronized(Checks::class.java) {
        if (CrashShieldHandler.isObjectCrashing(Checks::class.java)) {
            return
        }
        try {
            // The stored events are cleared and read back in full, merged with the new ones, and
            // the whole set is written again (AppEventStore.persistEvents does the three steps;
            // AppEventDiskStore.saveEventsToDisk is internal to the SDK).
            com.facebook.appevents.AppEventStore.persistEvents(accessTokenAppIdPair, appEvents)
        } catch (e: Throwable) {
            // Any failure, errors included, goes to the crash shield and does not reach the
            // caller. Both persist functions use the Checks key, so once a failure in either marks
            // it, both return early.
            CrashShieldHandler.handleThrowable(e, Checks::class.java)
        }
    }
}

@Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
fun persistEventCollection(eventsToPersist: com.facebook.appevents.AppEventCollection) {
    // Uses the same lock and crash-shield key as persistSessionEvents, so the two never overlap.
    synchronized(Checks::class.java) {
        if (CrashShieldHandler.isObjectCrashing(Checks::class.java)) {
            return
        }
        try {
            // Read-and-clear, merge of each pair's events, and save, through the SDK's public API.
            com.facebook.appevents.AppEventStore.persistEvents(eventsToPersist)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, Checks::class.java)
        }
    }
}

/**
 * Its class object serves as the lock and the crash-shield key for the two persist functions.
 */
abstract class Checks {
    abstract fun applyControlPoints(context: AppComponent, c1: Float, c2: Float)
}
