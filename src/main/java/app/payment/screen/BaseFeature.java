package app.payment.screen;

import app.checkout.BaseSingleFlow;

import app.stops.StopLabels;

import app.wiring.ServiceDependencies;

public abstract class BaseFeature extends BaseSingleFlow {
    public final int variant;

    public BaseFeature(ServiceDependencies deps, int variant) {
        super(deps);
        this.variant = variant;
    }

    /**
     * Every variant returns the session's stop labels, so variant does not change the result.
     */
    public final StopLabels labels() {
        switch (variant) {
            case 0: {
                 return session.getGeoState();
            }
            default: {
                 return session.getGeoState();
            } }
    }

}
