package app.logging

import app.support.ApiClient

/**
 * What captcha requests are built from: the API client, the client id and the key alias
 * (CoreProviderFactory index 24).
 */
class CaptchaRequestFactory(
    @JvmField val apiClient: ApiClient,
    @JvmField val clientId: String,
    @JvmField val keyAlias: String
)
