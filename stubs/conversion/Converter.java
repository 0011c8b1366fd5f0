// Stand-in for Play services base's client builders (Api.AbstractClientBuilder subclasses such as common.internal.service.zan, not public API): kind 8 builds the client telemetry client of ClientTelemetryApi.API.
package conversion;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import telemetry.ClientTelemetryClient;

public final class Converter extends Api.AbstractClientBuilder {
    public final int kind;

    public Converter(int kind) {
        this.kind = kind;
    }

    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        switch (this.kind) {
            case 8:
                return new ClientTelemetryClient(context, looper, clientSettings, (TelemetryLoggingOptions) options, connectionCallbacks, connectionFailedListener);
            default:
                throw new IllegalArgumentException("No client for builder kind " + this.kind);
        }
    }
}
