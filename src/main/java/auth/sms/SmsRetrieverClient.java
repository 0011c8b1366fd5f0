package auth.sms;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.h_2;

import com.google.android.gms.common.Feature;

import app.manager.ChildManagerState;

import app.parcel.LoginController;

public final class SmsRetrieverClient extends LoginController {
     public SmsRetrieverClient(Context context, Looper looper, int i, ChildManagerState connectionCallbacks, h_2 onConnectionFailedListener, com.google.android.gms.common.api.i clientSettings) {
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
    public final boolean requiresClientAuthentication() {
        return true;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        // An in-process SmsRetrieverService is reused directly. Any other binder is wrapped in a
        // new SmsRetrieverService.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        return queryLocalInterface instanceof SmsRetrieverService ? (SmsRetrieverService) queryLocalInterface : new SmsRetrieverService(iBinder);
    }
}
