// Stand-in for Firebase Performance Monitoring's instance lookup (FirebasePerformance.getInstance(); firebase-perf, not served): the one monitor the app's lazy holder creates.
package perfinit;

import kotlin.jvm.functions.Function0;
import perf.PerformanceMonitor;

/** Hands out the process's single monitor, created on first use. */
public final class PerformanceSupplier implements Function0<PerformanceMonitor> {
    public static final PerformanceSupplier INSTANCE = new PerformanceSupplier();

    private PerformanceMonitor monitor;

    private PerformanceSupplier() {
    }

    @Override
    public synchronized PerformanceMonitor invoke() {
        if (monitor == null) {
            monitor = new PerformanceMonitor();
        }
        return monitor;
    }
}
