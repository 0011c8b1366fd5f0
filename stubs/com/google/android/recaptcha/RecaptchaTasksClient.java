// Stand-in for com.google.android.recaptcha.RecaptchaTasksClient (the reCAPTCHA Enterprise SDK),
// which the package registry does not serve; see Recaptcha.java.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {

    /** Runs the action and yields its token. */
    Task<String> executeTask(RecaptchaAction action);
}
