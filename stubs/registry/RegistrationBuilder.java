// Stand-in for play-services-base's RegistrationMethods.Builder as the module-install client fills it (moduleinstall internals): the listener, features and calls of one registration.
package registry;

import apiclient.ApiClient;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RegistrationMethods;

import listener.ListenerHolder;

import registration.RegisterMethod;

import unregistration.UnregisterMethod;

public final class RegistrationBuilder {
    public final int kind;
    public ListenerHolder listenerHolder;
    public Feature[] features;
    public boolean autoResolveMissingFeatures;
    public RegisterMethod registerMethod;
    public UnregisterMethod unregisterMethod;
    public int methodKey;

    public RegistrationBuilder(int kind) {
        this.kind = kind;
    }

    public RegistrationMethods<ApiClient.ServiceClient, Object> build() {
        RegistrationMethods.Builder<ApiClient.ServiceClient, Object> builder = RegistrationMethods.builder();
        return builder.withHolder(listenerHolder.holder)
                .setFeatures(features)
                .setAutoResolveMissingFeatures(autoResolveMissingFeatures)
                .register(registerMethod)
                .unregister(unregisterMethod)
                .setMethodKey(methodKey)
                .build();
    }
}
