// Stand-in for firebase-config's RemoteConfigRegistrar (Firebase Remote Config, not served): the factory of its remote-config component, as a plain holder of what the component is built from.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

import java.util.concurrent.Executor;

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {
    }

    /** Builds the remote-config component from the container's context and app and the executor blockingExecutor names. */
    public static Object a(Qualified blockingExecutor, ComponentContainer container) {
        return new RemoteConfigComponent(container.get(Context.class), container.get(FirebaseApp.class), (Executor) container.get(blockingExecutor));
    }

    /** The remote-config component: the context and app it serves and the executor its fetches run on. */
    public static final class RemoteConfigComponent {
        public final Context context;
        public final FirebaseApp app;
        public final Executor executor;

        public RemoteConfigComponent(Context context, FirebaseApp app, Executor executor) {
            this.context = context;
            this.app = app;
            this.executor = executor;
        }
    }
}
