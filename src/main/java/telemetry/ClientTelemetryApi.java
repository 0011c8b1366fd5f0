package telemetry;

import app.media.ConfigurableAdapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;

public final class ClientTelemetryApi extends g_2 {

    public static final apis.ApiInfo API;

    static {
        ConfigurableAdapter adapter = new ConfigurableAdapter(28);
        conversion.Converter converter = new conversion.Converter(8);
        // Built once at class load, so every client shares this single API descriptor under the
        // name "ClientTelemetry.API".
        API = new apis.ApiInfo("ClientTelemetry.API", converter, adapter);
    }

    public ClientTelemetryApi(Context context, Activity activity, apis.ApiInfo apiInfo, com.google.android.gms.common.api.b_2 options, f_2 settings) {
        super(context, activity, apiInfo, options, settings);
    }
}
