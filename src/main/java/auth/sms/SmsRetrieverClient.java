/*
 * Play services client for the SMS Retriever service. It names the start action and the interface
 * descriptor, reports the feature list from SmsRetrieverFeatures, and wraps the bound IBinder in a
 * SmsRetrieverService.
 */
package auth.sms;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.common.internal.GmsClient;

public final class SmsRetrieverClient extends GmsClient {
     public SmsRetrieverClient(Context context, Looper looper, int i, ClientSettings connectionCallbacks, ConnectionCallbacks onConnectionFailedListener, OnConnectionFailedListener clientSettings) {
        // Passes all six arguments to GmsClient unchanged.
        super(context, looper, i, connectionCallbacks, onConnectionFailedListener, clientSettings);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return SmsRetrieverFeatures.FEATURES;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives null rather than a wrapper.
        if (iBinder == null) {
            return null;
        }
        // This descriptor must match the one in getServiceDescriptor. A binder whose local
        // interface is already a SmsRetrieverService returns that object directly; otherwise the
        // binder is wrapped in a new one.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        return queryLocalInterface instanceof SmsRetrieverService ? (SmsRetrieverService) queryLocalInterface : new SmsRetrieverService(iBinder);
    }
}
