// Stand-in for Firebase Performance Monitoring's FirebasePerfOkHttpClient (firebase-perf, a perf-reporting service not served): copies an OkHttp response's figures onto its request metric.
package com.google.firebase.perf.network;

import app.metrics.RequestMetric;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    /** Fills [metric] from [response]: request URL and method, response code and content type, start and elapsed times. */
    public static void a(Response response, RequestMetric metric, long startTime, long elapsed) {
        Request request = response.request();
        if (request == null) {
            return;
        }
        metric.setUrl(request.url().url().toString());
        metric.setHttpMethod(request.method());
        metric.setResponseCode(response.code());
        ResponseBody body = response.body();
        if (body != null && body.contentType() != null) {
            metric.setContentType(body.contentType().toString());
        }
        metric.setStartTime(startTime);
        metric.setTimeToResponseCompleted(elapsed);
    }
}
