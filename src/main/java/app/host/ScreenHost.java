package app.host;

import app.wiring.ServiceDependencies;

/**
 * A host that screens are shown in, holding the dependencies its screens are built from (read by
 * DeferredValueSupplier kind 7, which hands them out through a provider).
 */
public abstract class ScreenHost {
    public ServiceDependencies dependencies;
}
