// Stand-in for firebase-perf's FirebasePerfRegistrar (Firebase Performance Monitoring, not served): the factory of its early-start component, as a plain perf service that lets the app run.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

import java.util.concurrent.Executor;

public final class FirebasePerfRegistrar {
    private FirebasePerfRegistrar() {
    }

    /** Builds the early-start component from the container's app and the UI executor that uiExecutor names. */
    public static Object b(Qualified uiExecutor, ComponentContainer container) {
        return new PerfEarly(container.get(FirebaseApp.class), (Executor) container.get(uiExecutor));
    }

    /** The early-start component: the app it was made for and the executor its callbacks run on. */
    public static final class PerfEarly {
        public final FirebaseApp app;
        public final Executor uiExecutor;

        public PerfEarly(FirebaseApp app, Executor uiExecutor) {
            this.app = app;
            this.uiExecutor = uiExecutor;
        }
    }
}
