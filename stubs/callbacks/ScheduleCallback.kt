// Stand-in for the Firebase Sessions SDK's schedule callback (its EventGDTLogger's lambda; firebase-sessions' internals): what runs once the transport has taken a session event.
package callbacks

import com.google.android.datatransport.TransportScheduleCallback

/** The kind is the merged-callback index the caller passes; a failed schedule is only logged. */
class ScheduleCallback(@JvmField val kind: Int) : TransportScheduleCallback {
    override fun onSchedule(error: Exception?) {
        if (error != null) {
            android.util.Log.e("EventGDTLogger", "Failed to schedule the session event", error)
        }
    }
}
