package app.errors

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.errorreport.ErrorReportData
import org.json.JSONException

/**
 * What happens once an instrument report upload answers: on a successful answer the uploaded
 * reports' files are deleted, otherwise they stay for another attempt. Kind 0: a list of error
 * reports; kind 2: one analysis report.
 */
class ReportCallback(@JvmField val reports: Any, @JvmField val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                when (kind) {
                    0 -> for (report in reports as List<*>) {
                        (report as ErrorReportData).clear()
                    }
                    else -> (reports as InstrumentData).clear()
                }
            }
        } catch (e: JSONException) {
            // A malformed answer keeps the reports for a later upload.
        }
    }
}
