package app.perf;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

/**
 * One factory type serves several components; kind picks which registrar builds the instance.
 */
public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
    public final int kind;
    public final Qualified dependencies;

    public ComponentFactory(Qualified dependencies, int kind) {
        this.kind = kind;
        this.dependencies = dependencies;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                return FirebasePerfRegistrar.b(this.dependencies, container);
            case 1:
                return RemoteConfigRegistrar.a(this.dependencies, container);
            case 2:
                // The registrar's own FirebaseMessaging component (its first) builds the instance.
                return new FirebaseMessagingRegistrar().getComponents().get(0).getFactory().create(container);
            // Any kind other than 0, 1 or 2 builds this object from the container's context,
            // dependencies and executor.
            default:
                // The heartbeat controller's own component factory reads the same context, persistence key,
                // consumers, user-agent provider and background executor.
                return DefaultHeartBeatController.component().getFactory().create(container);
        }
    }
}
