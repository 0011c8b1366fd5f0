// Stand-in for com.google.firebase.perf.session.gauges.GaugeManager (Firebase Performance Monitoring, not served): CPU/memory gauge collection, which a trace starts and stops; nothing is collected here.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    private static GaugeManager instance;

    private GaugeManager() {
    }

    public static synchronized GaugeManager getInstance() {
        if (instance == null) {
            instance = new GaugeManager();
        }
        return instance;
    }
}
