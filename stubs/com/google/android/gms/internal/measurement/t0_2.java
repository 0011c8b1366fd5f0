// Stand-in for play-services-measurement's value-lookup task (measurement internals, not served): hands the receiver one value by variant: 0 the app instance id, 1 a new event id, 2 the GMP app id, 3 the current screen's name, 4 its class.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class t0_2 implements Runnable {
    private final k0_2 service;
    private final W_2 receiver;
    private final int variant;

    public t0_2(k0_2 service, W_2 receiver, int variant) {
        this.service = service;
        this.receiver = receiver;
        this.variant = variant;
    }

    @Override
    public void run() {
        Bundle result = new Bundle();
        switch (variant) {
            case 0:
                result.putString("r", service.appInstanceId);
                break;
            case 1:
                synchronized (service) {
                    service.f++;
                    result.putLong("r", service.b.currentTimeMillis() ^ service.f);
                }
                break;
            case 2:
                result.putString("r", service.gmpAppId);
                break;
            case 3:
                result.putString("r", service.screenName);
                break;
            default:
                result.putString("r", service.screenClass);
                break;
        }
        receiver.deliver(result);
    }
}
