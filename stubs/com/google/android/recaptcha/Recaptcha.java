// Stand-in for com.google.android.recaptcha.Recaptcha (Google reCAPTCHA Enterprise SDK): the SDK
// is not served by the registry this build uses. Without Google's service no token can be made,
// so the client's tasks fail with an exception, as the real SDK's do when the service can't be
// reached; callers take their error path.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        RecaptchaTasksClient client = action -> Tasks.forException(
                new IllegalStateException("reCAPTCHA service unavailable for action " + action));
        return Tasks.forResult(client);
    }
}
