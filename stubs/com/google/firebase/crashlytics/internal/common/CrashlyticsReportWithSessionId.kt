// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId (com.google.firebase.crashlytics.internal.common; Crashlytics is not served): a report enqueued for sending, with its session id and the file it was read from.
package com.google.firebase.crashlytics.internal.common

import java.io.File

class CrashlyticsReportWithSessionId(val sessionId: String, val reportFile: File)
