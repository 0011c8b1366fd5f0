package app.support

import com.google.android.recaptcha.RecaptchaTasksClient

import app.provider.Message2

/**
 * Wraps the client so it can travel as a message value.
 */
class RecaptchaClientHolder(val client: RecaptchaTasksClient) : Message2
