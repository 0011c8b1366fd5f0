// Stand-in for play-services-base's module-install client (com.google.android.gms.common.moduleinstall.internal, obfuscated in the library): the GoogleApi that TFLite's feature registration runs on.
package apiclient;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.Task;

public class ApiClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final Api.ClientKey<ServiceClient> CLIENT_KEY = new Api.ClientKey<>();

    /** The module-install API: its clients bind to Play services' module-install service. */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("ModuleInstall.API",
            new Api.AbstractClientBuilder<ServiceClient, Api.ApiOptions.NoOptions>() {
                @Override
                public ServiceClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                        ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
                    return new ServiceClient(context, looper, settings, callbacks, listener);
                }
            }, CLIENT_KEY);

    /** The looper the client's listeners are called on. */
    public final Looper looper;

    public ApiClient(Context context, Api<Api.ApiOptions.NoOptions> api, GoogleApi.Settings settings) {
        super(context, api, Api.ApiOptions.NO_OPTIONS, settings);
        this.looper = getLooper();
    }

    /** The form with an activity, which this client does not use: it is built for the context alone. */
    public ApiClient(Context context, Activity activity, Api<Api.ApiOptions.NoOptions> api, Api.ApiOptions.NoOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
        this.looper = getLooper();
    }

    /** Registers the listener that the methods hold, through the client's connection. */
    public Task<Void> registerListener(RegistrationMethods<ServiceClient, ?> methods) {
        return doRegisterEventListener(methods);
    }

    /** The connection to the module-install service. */
    public static final class ServiceClient extends GmsClient<IInterface> {
        ServiceClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
            super(context, looper, 308, settings, callbacks, listener);
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            return () -> binder;
        }

        @Override
        protected String getServiceDescriptor() {
            return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
        }

        @Override
        protected String getStartServiceAction() {
            return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
        }
    }
}
