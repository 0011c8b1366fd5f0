// Stand-in for com.google.android.recaptcha.Recaptcha (the reCAPTCHA Enterprise SDK), which the
// package registry does not serve. A sign-in service: this plain replacement hands out a client
// at once so that the sign-in code runs; no challenge is solved and no server checks its tokens.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    /** Completes at once with a client bound to the given site key. */
    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        return Tasks.forResult(new LocalTasksClient(siteKey));
    }

    private static final class LocalTasksClient implements RecaptchaTasksClient {
        private final String siteKey;

        LocalTasksClient(String siteKey) {
            this.siteKey = siteKey;
        }

        @Override
        public Task<String> executeTask(RecaptchaAction action) {
            // An opaque token naming the site key and the action, unique per call.
            return Tasks.forResult(siteKey + ":" + action.getAction() + ":" + java.util.UUID.randomUUID());
        }
    }
}
