package auth.sms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import app.gms.PlayServicesApi;

/**
 * Google API client for SMS retrieval that adds nothing to PlayServicesApi; the constructor passes
 * its five arguments through unchanged.
 */
public final class SmsRetrieverClient2 extends PlayServicesApi {

    public SmsRetrieverClient2(Context context, Activity activity, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, activity, api, options, settings);
    }
}
