/*
 * Handles the server response to a report upload. The file of each report in validReports is
 * deleted only when the response has no error and its JSON body has success set to true; otherwise
 * the files stay on disk. Kind 0 does this directly, while every other kind first asks CrashGuard
 * about ReportUploader and routes any throwable to CrashGuard.handleThrowable.
 */
package app.reports

import com.facebook.GraphRequest.Callback as RequestCallback
import com.facebook.GraphResponse as Response
import org.json.JSONException
import reports.Report
import safety.CrashGuard
import storage.ReportStorage
import upload.ReportUploader

class ReportUploadCallback(val kind: Int,
                           val validReports: List<Report>) :
    RequestCallback {
    override fun onCompleted(response: Response) {
        when (kind) {
            0 -> {
                try {
                    if (response.error == null) {
                        val json = response.jsonObject
                        // getBoolean throws JSONException when the key is missing or is not a
                        // boolean, so such a response lands in the catch below.
                        if (json != null && json.getBoolean("success")) {
                            validReports.forEach { ReportStorage.deleteFile(it.fileName) }
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed response keeps the reports for a later upload
                }
            }
            else -> {
                // When the guard reports ReportUploader as disabled, the response is ignored and
                // nothing is deleted.
                if (!CrashGuard.isDisabled(ReportUploader::class.java)) {
                    try {
                        try {
                            if (response.error == null) {
                                val json = response.jsonObject
                                if (json != null && json.getBoolean("success")) {
                                    validReports.forEach { ReportStorage.deleteFile(it.fileName) }
                                }
                            }
                        } catch (e: JSONException) {
                            // A malformed response keeps the reports for a later upload
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ReportUploader::class.java, e)
                    }
                }
            }
        }
    }
}
