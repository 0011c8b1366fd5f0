// Stand-in for Firebase Crashlytics' report queue (internal.send.ReportQueue; Crashlytics isn't served): TaskRunner kind 11 force-sends through its datatransport transport.
package delivery

import com.google.android.datatransport.Transport

/** Holds the datatransport [transport] that crash reports are sent through. */
class ReportSender(@JvmField val transport: Transport<*>)
