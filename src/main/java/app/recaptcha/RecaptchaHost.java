package app.recaptcha;

/**
 * The screen that a code requester is attached to while it shows: it makes the reCAPTCHA client
 * that asks the user for a token before a code is resent.
 */
public interface RecaptchaHost {
    RecaptchaClient createClient();
}
