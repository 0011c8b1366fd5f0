// Stand-in for com.google.android.recaptcha.Recaptcha (Google's reCAPTCHA Enterprise SDK), which
// the registry does not serve. Without the SDK no client can be made, so the task fails with
// IllegalStateException and the app takes its "captcha unavailable" path.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA SDK is not available in this build"));
    }
}
