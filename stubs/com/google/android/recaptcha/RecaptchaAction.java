// Stand-in for com.google.android.recaptcha.RecaptchaAction (Google's reCAPTCHA Enterprise SDK),
// which the registry does not serve; it carries the name of the action a token is asked for.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String customAction) {
        return new RecaptchaAction(customAction);
    }

    public String getAction() {
        return action;
    }
}
