package errors

import org.json.JSONObject

/**
 * One error message kept as a report file, stamped (epoch seconds) when it is made.
 */
class ErrorReport(message: String?) {
    val message: String? = message
    val timestamp: Long? = System.currentTimeMillis() / 1000
    val fileName: String = "error_log_$timestamp.json"

    /**
     * The report's stored form: its message and timestamp as JSON.
     */
    override fun toString(): String {
        val json = JSONObject()
        json.put("error_message", message)
        json.put("timestamp", timestamp)
        return json.toString()
    }
}
