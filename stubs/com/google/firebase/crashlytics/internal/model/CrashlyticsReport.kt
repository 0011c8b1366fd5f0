// Stand-in for Firebase Crashlytics' CrashlyticsReport (com.google.firebase.crashlytics.internal.model; Crashlytics is not served): a crash report, kept as its named fields.
package com.google.firebase.crashlytics.internal.model

class CrashlyticsReport(@JvmField val fields: Map<String, Any?>)
