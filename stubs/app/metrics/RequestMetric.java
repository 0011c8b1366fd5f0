// Stand-in for Firebase Performance Monitoring's NetworkRequestMetricBuilder (firebase-perf, a perf-reporting service not served): one HTTP request's figures; with no perf backend nothing is sent.
package app.metrics;

import app.tracing.TraceConfig;

public final class RequestMetric {
    public final TraceConfig transport;
    public String url;
    public String httpMethod;
    public int responseCode;
    public String contentType;
    public long startTime;
    public long timeToResponseCompleted;
    public boolean clientError;

    public RequestMetric(TraceConfig transport) {
        this.transport = transport;
    }

    public RequestMetric setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestMetric setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    public RequestMetric setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public RequestMetric setTimeToResponseCompleted(long micros) {
        this.timeToResponseCompleted = micros;
        return this;
    }

    public RequestMetric setResponseCode(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public RequestMetric setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    /** Marks the request as failed on the client side, when no response code came back. */
    public RequestMetric setClientError() {
        if (responseCode == 0) {
            this.clientError = true;
        }
        return this;
    }
}
