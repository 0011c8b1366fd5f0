// Stand-in for com.google.firebase.perf.util.Clock (Firebase Performance Monitoring, not served): the time source a trace reads its start and end from.
package com.google.firebase.perf.util;

public class Clock {
    /** The current time in microseconds. */
    public long getTime() {
        return System.currentTimeMillis() * 1000L;
    }
}
