// Stand-in for Firebase Performance Monitoring's NetworkRequestMetricBuilderUtil (firebase-perf, not served): records a failed request's timing and error on its metric.
package app.ciphers;

import app.metrics.RequestMetric;
import app.support.Stopwatch;

public final class CipherStrategies {
    private CipherStrategies() {
    }

    public static void recordFailure(Stopwatch stopwatch, RequestMetric timing, RequestMetric metric) {
        timing.setTimeToResponseCompleted(stopwatch.elapsed());
        metric.setClientError();
    }
}
