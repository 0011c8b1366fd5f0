// Stand-in for play-services-base's module-install listener unregistration call (moduleinstall internals, obfuscated in the library): drops the listener of the key.
package unregistration;

import apiclient.ApiClient;
import apiclient.ListenerKey;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterMethod implements RemoteCall<ApiClient.ServiceClient, TaskCompletionSource<Boolean>> {
    public ListenerKey listenerKey;

    @Override
    public void accept(ApiClient.ServiceClient serviceClient, TaskCompletionSource<Boolean> completion) {
        completion.setResult(Boolean.TRUE);
    }
}
