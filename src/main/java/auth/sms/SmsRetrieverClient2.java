package auth.sms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.f_2;

import app.bridge.MultiTypeHolder;

import app.gms.PlayServicesApi;

public final class SmsRetrieverClient2 extends PlayServicesApi {

    /**
     * Passes all arguments unchanged to PlayServicesApi and adds no behaviour of its own.
     */
    public SmsRetrieverClient2(Context context, Activity activity, MultiTypeHolder api, b_2 options, f_2 settings) {
        super(context, activity, api, options, settings);
    }
}
