// Stand-in for play-services-measurement's ad-exposure task (measurement internals, not served): variant 0 begins an ad unit's exposure, any other ends it.
package com.google.android.gms.internal.measurement;

public final class s0_2 implements Runnable {
    private final k0_2 service;
    private final String adUnitId;
    private final int variant;

    public s0_2(k0_2 service, String adUnitId, int variant) {
        this.service = service;
        this.adUnitId = adUnitId;
        this.variant = variant;
    }

    @Override
    public void run() {
        synchronized (service.adExposures) {
            if (variant == 0) {
                service.adExposures.put(adUnitId, service.b.elapsedRealtime());
            } else {
                service.adExposures.remove(adUnitId);
            }
        }
    }
}
