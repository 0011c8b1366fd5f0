package app.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import app.payment2.ApiPaymentError
import app.payment3.DeclineReason
import io.reactivex.rxjava3.core.Single
import java.util.function.Supplier
import messages.MessageBundle
import providers.ContextTextProvider
import ui.loading.DrawStrategy

/**
 * One class covers several roles, each reading the single shared value field.
 */
class StackTraceLimiter : DrawStrategy, MessageBundle,  ContextTextProvider {
    // Shared by all roles: trace size limit, retry counter and drawn color.
    @JvmField
    var value: Int = 0

    constructor(kind: Int) {
        // Kind 7 gives a limit of zero. Every other kind gets 1024.
        value = when (kind) {
            7 -> 0
            else -> 1024
        }
    }

    /**
     * The flag is ignored. Only the value is stored.
     */
    constructor(value: Int, flag: Boolean) {
        this.value = value
    }

    constructor()

    override fun trimStackTrace(stackTrace: Array<StackTraceElement?>?): Array<StackTraceElement?>? {
        val origElements: Array<StackTraceElement?>? = stackTrace
        // Max number of lines of the trimmed stack trace.
        val maxTraceLines2 = value
        // Null input throws here. Traces that already fit are returned unchanged, as the same
        // array.
        if (origElements!!.size <= maxTraceLines2) {
            return origElements
        }

        // Number of lines in the tail; the head gets the rest.
        val maxTraceLines = maxTraceLines2 / 2

        // Actually copied amount of lines in head and tail.
        val headPartLength = maxTraceLines + maxTraceLines2 - 2 * maxTraceLines
        val tailPartLength = maxTraceLines

        // Copy the corresponding head and tail lines into a new array.
        val newParts: Array<StackTraceElement?> =
            arrayOfNulls<StackTraceElement?>(maxTraceLines2)
        // The head and tail together fill the new array exactly, so no null slots remain.
        System.arraycopy(origElements, 0, newParts, 0, headPartLength)
        System.arraycopy(
            origElements, origElements.size - tailPartLength,
            newParts, headPartLength, tailPartLength
        )
        return newParts
    }

    override fun getMaxDepthValue(context: Context?, name: String?): Int {
        return this.value
    }

    override fun getCacheMode(context: Context?, name: String?, flag: Boolean): Int {
        return 0
    }

    override fun setupAnimator(valueAnimator: ValueAnimator) {
        // A zero duration and zero repeat count make the animation finish at once.
        valueAnimator.setDuration(0)
        valueAnimator.setRepeatCount(0)
    }

    override fun draw(canvas: Canvas, f: Float) {
        // Here value is read as a packed ARGB color, so the limit-0 instance draws transparent.
        canvas.drawColor(this.value)
    }


    /**
     * This returns op.get() only for a stale-key decline while fewer than three retries have been
     * used. Otherwise it emits the given result.
     */
    fun retryWhenKeyStale(
        errorList: List<ApiPaymentError?>?,
        op: Supplier<Single<Any>>,
        result: Any,
    ): Single<Any> {
        if (errorList != null) {
            for (error in errorList) {
                if (error!!.commonPaymentError == DeclineReason.ENCRYPTION_KEY_STALE) {
                    // value is incremented on every check, including the one that fails. A null
                    // error element throws.
                    if (value++ < 3) {
                        return op.get()
                    }
                }
            }
        }
        return Single.just(result)
    }
}
