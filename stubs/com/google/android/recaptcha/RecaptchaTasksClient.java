// Stand-in for com.google.android.recaptcha.RecaptchaTasksClient (Google reCAPTCHA Enterprise
// SDK): the SDK is not served by the registry this build uses. Only the members the app calls.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    /** Runs the protected action and gives the token that the server verifies. */
    Task<String> executeTask(RecaptchaAction action);
}
