// Stand-in for com.google.android.recaptcha.RecaptchaTasksClient (Google's reCAPTCHA Enterprise
// SDK), which the registry does not serve.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
