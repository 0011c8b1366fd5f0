package app.client

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

/**
 * Turns the failure of a client's setup into the error its callers tell apart (kind 11: the
 * captcha client): a failure caused by the network becomes app.provider.NetworkException, any
 * other failure passes unchanged.
 */
class ClientFunction(@JvmField val host: Any?, @JvmField val kind: Int) : Function<Throwable, SingleSource<Any>> {
    override fun apply(error: Throwable): SingleSource<Any> {
        var cause: Throwable? = error
        while (cause != null) {
            if (cause is IOException) {
                return Single.error(app.provider.NetworkException(error))
            }
            cause = cause.cause
        }
        return Single.error(error)
    }
}
