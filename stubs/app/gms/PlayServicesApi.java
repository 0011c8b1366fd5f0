// Stand-in for Play services' GoogleApi as its own API classes build it (GoogleApi's (Context, Activity, Api, ApiOptions, Settings) constructor is private): the base of SmsRetrieverClient2 and ClientTelemetryApi.
package app.gms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public abstract class PlayServicesApi<O extends Api.ApiOptions> extends GoogleApi<O> {

    /**
     * With an activity, the client runs in the activity's context; without one, in the given
     * context.
     */
    public PlayServicesApi(Context context, Activity activity, Api<O> api, O options, GoogleApi.Settings settings) {
        super(activity != null ? activity : context, api, options, settings);
    }
}
