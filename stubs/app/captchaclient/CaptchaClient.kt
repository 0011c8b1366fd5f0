// Stand-in for SafetyNet's SafetyNetClient (com.google.android.gms.safetynet, play-services-safetynet; not served): the client the sign-in screen asks for a reCAPTCHA token.
package app.captchaclient

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** A captcha client for one activity; without the SafetyNet service no token can be had. */
class CaptchaClient(
    @JvmField val context: Context,
    @JvmField val activity: Activity?,
    @JvmField val api: Any?,
    @JvmField val options: Any?,
    @JvmField val settings: Any?
) {
    /** A reCAPTCHA answer: the token the server checks. */
    class TokenResponse(private val token: String?) {
        fun getTokenResult(): String? = token
    }

    /** Asks for a token for [siteKey]; the service is missing, so the task fails as an unavailable API. */
    fun verifyWithRecaptcha(siteKey: String): Task<TokenResponse> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "SafetyNet reCAPTCHA is not available for key $siteKey")))
}
