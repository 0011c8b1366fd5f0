package captcha;

import android.app.Activity;

import app.logging.Logger;

import z3.ApiClient;

/**
 * Verifies the user with reCAPTCHA from an activity; the check's listeners live as long as it.
 */
public final class RecaptchaVerifier {
    public final Logger logger = Logger.forClass(RecaptchaVerifier.class);
    public final Activity activity;
    public final ApiClient client;

    public RecaptchaVerifier(Activity activity, ApiClient client) {
        this.activity = activity;
        this.client = client;
    }
}
