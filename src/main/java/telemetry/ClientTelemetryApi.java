/*
 * Play services API handle for client telemetry. The static block builds the shared Api descriptor
 * once when the class loads, and the constructor passes every argument on to PlayServicesApi.
 */
package telemetry;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import app.gms.PlayServicesApi;

public final class ClientTelemetryApi extends PlayServicesApi {

    public static final Api API;

    static {
        // The client key and converter are passed into the Api descriptor named
        // "ClientTelemetry.API".
        Api.ClientKey adapter = new Api.ClientKey();
        conversion.Converter converter = new conversion.Converter(8);
        API = new Api("ClientTelemetry.API", converter, adapter);
    }

    public ClientTelemetryApi(Context context, Activity activity, Api apiInfo, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, activity, apiInfo, options, settings);
    }
}
