/*
 * Binder proxy for the telemetry service, created by ClientTelemetryClient; ParcelTransport holds
 * all its behaviour.
 */
package telemetry;

import tflite.ParcelTransport;

import android.os.IBinder;

public final class ClientTelemetryProxy extends ParcelTransport {
    public ClientTelemetryProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
