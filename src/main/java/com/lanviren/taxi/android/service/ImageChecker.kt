/*
 * Checks, inside a WorkManager worker, that the image of a pending in-app message can be shown
 * before Firebase In-App Messaging displays it. The worker reads a message key and an image URL
 * from its input data and looks up the message and its display callbacks in InAppMessages.pending.
 * It then sends a HEAD request for the image. An HTTP 200 with a length of 1 to 2097152 bytes and
 * an image content type leads to display on the foreground activity and to success. An I/O error
 * asks for a retry, any other failed check reports the skip and fails, and a key with no pending
 * entry is only logged before failing.
 */
package com.lanviren.taxi.android.service

import android.app.Activity
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay as FiamState
import app.inapp.InAppMessages as InAppMessageStore
import com.google.firebase.inappmessaging.model.InAppMessage as CampaignMessage
import app.navigation2.ActivityNavigator
import com.google.firebase.FirebaseApp as AppRegistry
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks as MessageTrigger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Optional

class InAppMessagesChecker {

    class ImageChecker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
        override fun doWork(): Result {
            // A missing MESSAGE_KEY reads as 0 and is looked up like any other key.
            val key: Long = inputData.getLong("MESSAGE_KEY", 0)
            val data: Pair<CampaignMessage?, MessageTrigger?>? = InAppMessageStore.pending[key]

            data?.let { (message, trigger) ->
                var urlConnection: HttpURLConnection? = null
                try {
                    val url = URL(inputData.getString("MESSAGE_IMAGE_KEY"))
                    urlConnection = url.openConnection() as HttpURLConnection
                    // Asking for identity encoding keeps the reported length equal to the size of
                    // the raw image rather than a compressed form of it.
                    urlConnection.setRequestProperty("Accept-Encoding", "identity")
                    // HEAD fetches only the headers, so the image itself is not downloaded here.
                    urlConnection.requestMethod = "HEAD"
                    if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                        val contentLength = urlConnection.contentLength
                        // The range is inclusive, so 2097152 passes and 2097153 fails. An unknown
                        // length of -1 or a length of 0 also fails.
                        if ((1..2097152).contains(contentLength)) {
                            val contentType = urlConnection.contentType
                            // For example, image/png passes, while text/html or a missing header
                            // is skipped.
                            if (contentType != null && contentType.startsWith("image/")) {
                                // Blocks this worker thread until an activity is present.
                                val foregroundActivity = getForegroundActivity()
                                InAppMessageStore.logger.debug("Continue displaying in app message: {}", message)
                                val fiamState = AppRegistry
                                    .getInstance()
                                    .get(FiamState::class.java)
                                // Both the message and its callbacks are set on the display before
                                // showForActivity is called.
                                fiamState.currentMessage = message
                                fiamState.currentCallbacks = trigger
                                fiamState.showForActivity(foregroundActivity)
                                return Result.success()
                            } else {
                                InAppMessageStore.reportSkipped(
                                    "Image url content type is ${urlConnection.contentType}",
                                    message,
                                    key
                                )
                            }
                        } else {
                            InAppMessageStore.reportSkipped("Image url content length is ${urlConnection.contentLength}", message, key)
                        }
                    } else {
                        InAppMessageStore.reportSkipped("Image url response code is ${urlConnection.responseCode}", message, key)
                    }
                } catch (e: MalformedURLException) {
                    InAppMessageStore.reportSkipped("Image url is malformed", message, key)
                } catch (e: IOException) {
                    InAppMessageStore.reportSkipped("I/O Exception during image url check", message, 0)
                    // A retry lets WorkManager run the check again later with the same input.
                    return Result.retry()
                } finally {
                    // Runs on every exit, including the success return, so the connection is
                    // disconnected on each path.
                    urlConnection?.apply {
                        try {
                            this.inputStream?.close()
                        } catch (e: IOException) {
                            // the stream is unavailable after a failed request
                        }
                        this.disconnect()
                    }
                }

                return Result.failure()
            }

            InAppMessageStore.logger.error(NullPointerException("Worker tried to check null message"))
            return Result.failure()
        }

        companion object {
            private fun getForegroundActivity(): Activity {
                // Takes the first emitted Optional that holds a value and casts its content to
                // Activity.
                return ActivityNavigator.currentActivitySubject
                    .filter { obj -> (obj as Optional<*>).isPresent }
                    .map { o -> (o as Optional<*>).get() }
                    .blockingFirst() as Activity
            }
        }
    }
}
