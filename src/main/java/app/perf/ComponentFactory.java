package app.perf;

import K4.h_2;

import R4.r_2;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

/**
 * One factory type serves several components; kind picks which registrar builds the instance.
 */
public final class ComponentFactory implements R4.d_2 {
    public final int kind;
    public final r_2 dependencies;

    public ComponentFactory(r_2 dependencies, int kind) {
        this.kind = kind;
        this.dependencies = dependencies;
    }

    @Override
    public final Object f(U6.b_2 container) {
        switch (kind) {
            case 0:
                return FirebasePerfRegistrar.b(this.dependencies, container);
            case 1:
                return RemoteConfigRegistrar.a(this.dependencies, container);
            case 2:
                return FirebaseMessagingRegistrar.a(this.dependencies, container);
            // Any kind other than 0, 1 or 2 builds this object from the container's context,
            // dependencies and executor.
            default:
                return new o5.c_2((Context) container.get(Context.class), ((h_2) container.get(h_2.class)).d(), container.i(o5.d_2.class), container.e(a6.b_2.class), (Executor) container.b(this.dependencies));
        }
    }
}
