// Stand-in for play-services-measurement's log-event task (measurement internals, not served): records the event with its origin, name, parameters and time.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class v0_2 implements Runnable {
    private final k0_2 service;
    private final String origin;
    private final String name;
    private final Bundle parameters;
    private final boolean fromApp;

    public v0_2(k0_2 service, String origin, String name, Bundle parameters, boolean fromApp) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.parameters = parameters;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", parameters == null ? new Bundle() : new Bundle(parameters));
        event.putLong("timestamp", service.b.currentTimeMillis());
        event.putBoolean("from_app", fromApp);
        synchronized (service.events) {
            service.events.add(event);
        }
    }
}
