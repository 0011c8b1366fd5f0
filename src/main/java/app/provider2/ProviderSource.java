/*
 * Contract for any object that can hand out a RecaptchaClient on request.
 */
package app.provider2;

import app.recaptcha.RecaptchaClient;

public interface ProviderSource {
    RecaptchaClient getProvider();
}
