/*
 * Decides whether implicit event logging is blocked. It returns true only when analytics is not
 * disabled for this class or for ServiceResolver, AppContext reports not enabled, CollectionChecks
 * reports no restriction, and ServiceResolver finds a service. Every error path returns false.
 */
package analytics.events;

import app.sdk.AppContext;

import instrument.Analytics;

import java.util.Set;

import util.checks.CollectionChecks;

import util.collections.SetFactory;

public final class ImplicitEventGate {

    public static final ImplicitEventGate INSTANCE = new ImplicitEventGate();

    /**
     * Fixed set of three event names, built once at class load.
     */
    public static final Set standardEvents = SetFactory.of(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean shouldBlockImplicitLogging() {
        ServiceResolver resolver = ServiceResolver.INSTANCE;
        boolean disabled = Analytics.isDisabled(ImplicitEventGate.class);
        boolean result = false;
        if (disabled) {
            return false;
        }
        try {
            if (!AppContext.isEnabled(AppContext.getContext()) && !CollectionChecks.isRestricted()) {
                boolean resolved;
                if (!Analytics.isDisabled(ServiceResolver.class)) {
                    try {

                        // Once a call completes, its outcome stays in ServiceResolver's static
                        // field and resolveService is not called again. A throw leaves the field
                        // unset, so a later call retries.
                        if (ServiceResolver.cachedResult == null) {
                            ServiceResolver.cachedResult = Boolean.valueOf(resolver.resolveService(AppContext.getContext()) != null);
                        }
                        Boolean cached = ServiceResolver.cachedResult;
                        if (cached != null) {
                            resolved = cached.booleanValue();
                        } else {
                            resolved = false;
                        }
                    } catch (Throwable e) {
                        Analytics.logError(ServiceResolver.class, e);
                        resolved = false;
                    }
                } else {
                    resolved = false;
                }
                if (resolved) {
                    result = true;
                }
            }
            return result;
        } catch (Throwable e) {
            Analytics.logError(ImplicitEventGate.class, e);
            return false;
        }
    }

}
