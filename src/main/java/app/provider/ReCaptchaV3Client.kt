/*
 * Requests a reCAPTCHA tasks client and tracks the request's progress in an integer state field.
 * initClient turns the client task into a Single, adds a fallback through ClientFunction, maps the
 * result, and subscribes with three ClientCallback handlers for subscribe, success and error. The
 * callbacks share this object's fields: state, client, error, listener and the pending entry list.
 * If no platform holder is present, the client is marked unavailable and the waiting entries are
 * flushed at once.
 */
package app.provider

import app.checkout.DispatchingConsumer
import app.client.ClientFunction
import app.functional.ForwardingConsumer
import app.logging.Logger
import app.rx.DisposableUtils
import app.support.ApplicationHolder
import app.support.OptionalMapper
import app.sdk.util.TaskConverter
import app.util4.KeyValueEntry
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient as CaptchaClient
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import java.util.function.BiConsumer

class ReCaptchaV3Client(
    @JvmField val settings: LogSessionProvider,
    @JvmField val platform: ApplicationHolder?
) {
    /**
     * The in-flight request chain. It is disposed before each new request, so only the latest
     * request's callbacks stay subscribed.
     */
    @JvmField var subscription: Disposable? = null
    @JvmField var siteKey: String? = null
    /**
     * Holds one of the companion constants and starts at StateInitial.
     */
    @JvmField var state: Int = StateInitial
    @JvmField var listener: ReadyClient? = null
    @JvmField var client: CaptchaClient? = null
    @JvmField var error: Throwable? = null
    /**
     * Entries waiting for the client's outcome. They are handed to a consumer and removed by
     * drainPending.
     */
    @JvmField val pendingCallbacks = ArrayList<KeyValueEntry>()
    @JvmField var resultHandler: SafeLogWriter? = null

    /**
     * Decremented on each request. A key change after initialization resets it to 3 just before
     * the decrement, leaving it at 2.
     */
    @JvmField var retriesLeft = 3

    @JvmField val log = Logger.getLogger(ReCaptchaV3Client::class.java)

    fun drainPending(consumer: BiConsumer<Any?, Any?>) {
        // The list is copied and cleared before forwarding. An entry added by the consumer during
        // forwarding goes into the emptied list for a later drain, so it is neither delivered in
        // this pass nor lost.
        val list = ArrayList(pendingCallbacks)
        pendingCallbacks.clear()
        list.forEach(ForwardingConsumer(consumer, 1))
    }

    fun initClient(siteKey: String) {
        val activity = platform
        if (activity != null) {
            // A failed client skips the same-key check and the listener reset, so it retries even
            // with the key it already had.
            if (state != StateFailed) {
                // A repeat call with the current key while initializing or initialized starts no
                // new request.
                if (this.siteKey == siteKey) {
                    //all good
                    return
                }

                if (state == StateInitialized) {
                    retriesLeft = 3
                    log.warn(IllegalStateException("Captcha client initialization requested second time with another key with already existing client. It is not recommended."))
                }

                // The listener is dropped on a key change. After a failure it is kept.
                listener = null
            }
            state = StateInitializing
            this.siteKey = siteKey

            DisposableUtils.dispose(subscription)

            retriesLeft--

            log.info("ReCaptchaV3 client requested.")
            val single = TaskConverter.toSingle(Recaptcha.getTasksClient(activity.application, siteKey))
            val next = SingleResumeNext(single, ClientFunction(activity, 11))
            val map = SingleMap(next, OptionalMapper.recaptchaClientMapper)
            // ClientCallback 0 runs on subscription before the task is awaited, 1 runs on success
            // and 2 runs on error.
            subscription = SingleDoOnSubscribe(map, ClientCallback(this, 0))
                .subscribe(
                    ClientCallback(this, 1),
                    ClientCallback(this, 2)
                )
        } else {
            // With no platform holder, the error is recorded and waiting entries are drained
            // through DispatchingConsumer, so they are not left waiting.
            error = IllegalStateException("Captcha client initialization requested when there's no platform implementation. It shouldn't be requested.")
            state = StateUnavailable
            drainPending(DispatchingConsumer(this, 12))
        }
    }

    companion object {
        private const val StateInitial = 0
        private const val StateFailed = 1
        private const val StateInitializing = 2
        private const val StateInitialized = 3
        private const val StateUnavailable = 4
    }
}
