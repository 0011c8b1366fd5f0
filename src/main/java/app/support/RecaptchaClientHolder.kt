/*
 * Wraps a reCAPTCHA tasks client so it can be passed as a ReadyClient.
 */
package app.support

import com.google.android.recaptcha.RecaptchaTasksClient

import app.provider.ReadyClient

class RecaptchaClientHolder(val client: RecaptchaTasksClient) : ReadyClient
