// Stand-in for com.google.firebase.perf.session.SessionManager (Firebase Performance Monitoring,
// a perf-reporting service the registry doesn't serve). MultiTaskRunnable kind 6 runs the step
// that setApplicationContext hands to a background thread; with no gauge collector here there is
// nothing to initialise or log.
package com.google.firebase.perf.session;

import android.content.Context;

import app.perf.Callback2;

public class SessionManager {
    /** The background step of setApplicationContext: no gauges are collected here. */
    public static void b(SessionManager sessionManager, Context appContext, Callback2 appStartSession) {
    }
}
