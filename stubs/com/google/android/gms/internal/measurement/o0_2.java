// Stand-in for play-services-measurement's clear-conditional-property task (measurement internals, not served): drops the named property of the origin.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class o0_2 implements Runnable {
    private final k0_2 service;
    private final String origin;
    private final String name;
    private final Bundle parameters;
    private final int variant;

    public o0_2(k0_2 service, String origin, String name, Bundle parameters, int variant) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.parameters = parameters;
        this.variant = variant;
    }

    @Override
    public void run() {
        synchronized (service.conditionalProperties) {
            Bundle property = service.conditionalProperties.get(name);
            if (property != null && (origin == null || origin.isEmpty() || origin.equals(property.getString("origin")))) {
                service.conditionalProperties.remove(name);
            }
        }
    }
}
