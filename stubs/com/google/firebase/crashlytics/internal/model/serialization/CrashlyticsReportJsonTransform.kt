// Stand-in for Firebase Crashlytics' CrashlyticsReportJsonTransform (com.google.firebase.crashlytics.internal.model.serialization; Crashlytics is not served): writes a report as JSON (TaskStep kind 8).
package com.google.firebase.crashlytics.internal.model.serialization

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

object CrashlyticsReportJsonTransform {
    /** Encodes a report as one JSON object, each of its fields under its name. */
    @JvmField
    val CRASHLYTICS_REPORT_JSON_ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(CrashlyticsReport::class.java, ObjectEncoder<CrashlyticsReport> { report, context ->
            for ((name, value) in report.fields) {
                context.add(name, value)
            }
        })
        .build()
}
