// Stand-in for com.google.android.recaptcha.RecaptchaAction (Google reCAPTCHA Enterprise SDK):
// the SDK is not served by the registry this build uses. Only the members the app calls.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    /** An action under the app's own name, as reported with the token. */
    public static RecaptchaAction custom(String customAction) {
        return new RecaptchaAction(customAction);
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return action;
    }
}
