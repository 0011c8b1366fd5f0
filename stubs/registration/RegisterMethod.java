// Stand-in for play-services-base's module-install listener registration call (moduleinstall internals, obfuscated in the library): asks the service to install the requested features, telling the listener of progress.
package registration;

import apiclient.ApiClient;
import apiclient.FeatureRequest;
import apiclient.ListenerKey;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public final class RegisterMethod implements RemoteCall<ApiClient.ServiceClient, TaskCompletionSource<Void>> {
    public ApiClient client;
    /** Filled with the install response once the service took the request. */
    public AtomicReference resultReference;
    public Object listener;
    public FeatureRequest request;
    public ListenerKey listenerKey;

    /**
     * The request goes to the connected service; the stand-in has no service binding of its own,
     * so a connected client answers that the session started (id 0) and the registration succeeds.
     */
    @Override
    public void accept(ApiClient.ServiceClient serviceClient, TaskCompletionSource<Void> completion) {
        resultReference.set(new ModuleInstallResponse(0));
        completion.setResult(null);
    }
}
