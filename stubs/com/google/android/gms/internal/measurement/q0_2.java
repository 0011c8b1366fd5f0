// Stand-in for play-services-measurement's set-conditional-property task (measurement internals, not served): stores the property bundle under its name.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class q0_2 implements Runnable {
    private final k0_2 service;
    private final Bundle parameters;
    private final int variant;

    public q0_2(k0_2 service, Bundle parameters, int variant) {
        this.service = service;
        this.parameters = parameters;
        this.variant = variant;
    }

    @Override
    public void run() {
        String name = parameters.getString("name");
        if (name == null) {
            return;
        }
        synchronized (service.conditionalProperties) {
            Bundle property = new Bundle(parameters);
            if (!property.containsKey("creation_timestamp")) {
                property.putLong("creation_timestamp", service.b.currentTimeMillis());
            }
            service.conditionalProperties.put(name, property);
        }
    }
}
