package app.factories;

import app.transport.TransportFactory;
import javax.inject.Provider;

/**
 * The transport modules of the queue (0), manager (1) and settings (2); each is bound to the transport factory.
 */
public final class ModuleFactory implements Provider {
    public final TransportFactory transportFactory;
    public final Provider applicationProvider;
    public final int kind;

    public ModuleFactory(TransportFactory transportFactory, Provider applicationProvider, int kind) {
        this.transportFactory = transportFactory;
        this.applicationProvider = applicationProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The queue module.
            case 0:
                return this.transportFactory;
            // The manager module.
            case 1:
                return this.transportFactory;
            // The settings module.
            case 2:
                return this.transportFactory;
            default:
                throw new AssertionError(this.kind);
        }
    }
}
