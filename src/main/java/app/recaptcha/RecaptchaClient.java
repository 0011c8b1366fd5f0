/*
 * Holds the captcha API client bound to an activity plus the state the result callbacks share: the
 * pending token, cleared on every result, and the view callback whose listener receives the
 * outcome. The constructor wires the client to the activity's main looper.
 */
package app.recaptcha;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import app.captchaapi.CaptchaApis;
import app.captchaclient.CaptchaClient;
import app.logging.Logger;
import app.parcel.Preconditions;
import app.util4.KeyValueEntry;

import app.notify.ViewContext;

public final class RecaptchaClient {
    public final Logger logger = Logger.forClass(RecaptchaClient.class);
    public final CaptchaClient captchaClient;
    public final Activity context;
    public KeyValueEntry token;
    public ViewContext callback;

    public RecaptchaClient(Activity context) {
        // The client settings combine this exception mapper with the activity's main looper, so
        // results are delivered on the main thread.
        com.google.android.gms.common.api.internal.ApiExceptionMapper callbacks = new com.google.android.gms.common.api.internal.ApiExceptionMapper();
        Looper looper = context.getMainLooper();
        Preconditions.checkNotNull(looper, "Looper must not be null.");
        com.google.android.gms.common.api.GoogleApi.Settings looperHandler = new com.google.android.gms.common.api.GoogleApi.Settings.Builder().setMapper(callbacks).setLooper(looper).build();
        Api settings = CaptchaApis.API;
        this.captchaClient = new CaptchaClient(context, context, settings, null, looperHandler);
        this.context = context;
    }
}
