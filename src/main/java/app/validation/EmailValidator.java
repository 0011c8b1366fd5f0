package app.validation;

import android.util.Patterns;

/**
 * Checks e-mail addresses against Android's e-mail pattern.
 */
public final class EmailValidator {

    private EmailValidator() {
    }

    /** A null or blank address is not valid. */
    public static boolean isValid(CharSequence email) {
        return email != null && email.toString().trim().length() > 0
                && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }
}
