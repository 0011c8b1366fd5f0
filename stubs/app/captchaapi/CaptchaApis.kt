// Stand-in for SafetyNet's API descriptor, SafetyNet.API (play-services-safetynet; not served): the API RecaptchaClient builds its captcha client for.
package app.captchaapi

import com.google.android.gms.common.api.Api

object CaptchaApis {
    /**
     * The SafetyNet service isn't here, so its builder makes no client (the base builder refuses);
     * CaptchaClient never asks for one.
     */
    private class SafetyNetClientBuilder : Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>()

    @JvmField
    val API: Api<Api.ApiOptions.NoOptions> = Api("SafetyNet.API", SafetyNetClientBuilder(), Api.ClientKey<Api.Client>())
}
