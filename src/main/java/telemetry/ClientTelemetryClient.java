/*
 * GmsClient that binds to the Play services client telemetry service. It supplies the service
 * descriptor, start action, feature list, minimum APK version and dynamic lookup setting, and
 * turns a bound IBinder into a ClientTelemetryProxy. The TelemetryLoggingOptions given at
 * construction are kept but add nothing to the request extras.
 */
package telemetry;

import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.Feature;

import featuresets.Features;

import com.google.android.gms.common.internal.ClientSettings;

public final class ClientTelemetryClient extends GmsClient {

    public final TelemetryLoggingOptions clientSettings;

    public ClientTelemetryClient(Context context, Looper looper, ClientSettings childManagerState, TelemetryLoggingOptions collectionFilter, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // 270 goes into the GmsClient constructor's service-id position.
        super(context, looper, 270, childManagerState, connectionCallbacks, connectionFailedListener);
        clientSettings = collectionFilter;
    }

    @Override // com.google.android.gms.common.internal.GmsClient
    public final int getMinApkVersion() {
        // GmsClient treats Play services below this version code as unable to serve this client.
        return 203400000;
    }

    @Override // com.google.android.gms.common.internal.GmsClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // An in-process binder that already exposes the proxy is reused; otherwise a new proxy
        // wraps the remote binder under the same descriptor as getServiceDescriptor.
        if (queryLocalInterface instanceof ClientTelemetryProxy) {
            return (ClientTelemetryProxy) queryLocalInterface;
        }
        return new ClientTelemetryProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 5);
    }

    @Override // com.google.android.gms.common.internal.GmsClient
    public final Feature[] getApiFeatures() {
        return Features.FEATURES;
    }

    @Override // com.google.android.gms.common.internal.GmsClient
    public final Bundle getGetServiceRequestExtraArgs() {
        // getClass works as a null check, so null options throw NullPointerException here before
        // the empty extras are returned.
        clientSettings.getClass();
        return new Bundle();
    }

    @Override // com.google.android.gms.common.internal.GmsClient
    public final String getServiceDescriptor() {
        // Must match the descriptor used in createServiceInterface, or the local interface lookup
        // finds nothing.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // com.google.android.gms.common.internal.GmsClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // com.google.android.gms.common.internal.GmsClient
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
