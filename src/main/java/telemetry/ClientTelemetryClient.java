package telemetry;

import app.parcel.CollectionFilter;
import app.parcel.LoginController;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.h_2;

import features.Feature;

import featuresets.Features;

import state.ChildManagerState;

public final class ClientTelemetryClient extends LoginController {

    public final CollectionFilter clientSettings;

    public ClientTelemetryClient(Context context, Looper looper, ChildManagerState childManagerState, CollectionFilter collectionFilter, h_2 connectionCallbacks, com.google.android.gms.common.api.i connectionFailedListener) {
        super(context, looper, 270, childManagerState, connectionCallbacks, connectionFailedListener);
        clientSettings = collectionFilter;
    }

    @Override // app.parcel.LoginController
    public final int getMinimumVersion() {
        // Connections to a service older than this minimum version are not attempted.
        return 203400000;
    }

    @Override // app.parcel.LoginController
    public final IInterface createInterface(IBinder iBinder) {
        // A null binder yields a null interface rather than an exception.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A local binder already of the proxy type is reused as is, so an in-process call skips
        // building a new transport.
        if (queryLocalInterface instanceof ClientTelemetryProxy) {
            return (ClientTelemetryProxy) queryLocalInterface;
        }
        // The descriptor passed here must match the one queried above and returned by
        // getServiceDescriptor, or the remote binder will reject the calls.
        return new ClientTelemetryProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 5);
    }

    @Override // app.parcel.LoginController
    public final Feature[] getFeatures() {
        return Features.FEATURES;
    }

    @Override // app.parcel.LoginController
    public final Bundle getExtras() {
        // The call only forces a null check, so a null settings object fails here; the settings
        // add nothing to the bundle, which is always empty.
        clientSettings.getClass();
        return new Bundle();
    }

    @Override // app.parcel.LoginController
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // app.parcel.LoginController
    public final String getStartAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // app.parcel.LoginController
    public final boolean isSupported() {
        return true;
    }
}
