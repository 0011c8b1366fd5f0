// Stand-in for com.google.android.recaptcha.RecaptchaAction (the reCAPTCHA Enterprise SDK), which
// the package registry does not serve; see Recaptcha.java.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    /** An action named by the caller. */
    public static RecaptchaAction custom(String customAction) {
        return new RecaptchaAction(customAction);
    }

    public String getAction() {
        return action;
    }
}
