/*
 * Decides whether a view holds sensitive input. Only a TextView can qualify, and it does if any of
 * six checks fires: password, card number, person name, postal address, phone or e-mail. The
 * checks run in that order and stop at the first hit. Each check returns false when
 * Analytics.isDisabled reports it. Each also catches errors from its own test, logs them through
 * Analytics.logError and answers false, so the remaining checks still run.
 */
package app.velvelio;

import instrument.Analytics;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

/**
 * Detects sensitive inputs that contain sensitive user information.
 */
public final class SensitiveInputDetector {

    /**
     * Shared instance that the static entry point runs its checks on.
     */
    public static final SensitiveInputDetector INSTANCE = new SensitiveInputDetector();

    /**
     * Returns whether the view is a text input whose content is treated as sensitive.
     */
    public static boolean isSensitiveInput(View view) {
        if (Analytics.isDisabled(SensitiveInputDetector.class)) return false;

        try {
            return (view instanceof TextView) && (
                    INSTANCE.isPassword((TextView) view)
                            || INSTANCE.isValidCardNumber((TextView) view)
                            || INSTANCE.isPersonName((TextView) view)
                            || INSTANCE.isPostalAddress((TextView) view)
                            || INSTANCE.isPhoneNumber((TextView) view)
                            || INSTANCE.isEmailInput((TextView) view)
            );
        } catch (Throwable error) {
            // Any error outside the individual tests, such as one thrown by an isDisabled call,
            // makes the whole answer false.
            Analytics.logError(SensitiveInputDetector.class, error);
            return false;
        }
    }

    /**
     * Detect a password by checking:
     * - inputType is {@link InputType#TYPE_TEXT_VARIATION_PASSWORD}
     * - transformationMethod is {@link PasswordTransformationMethod}
     */
    private boolean isPassword(TextView view) {
        if (Analytics.isDisabled(this)) return false;

        boolean isPassword = false;
        try {
            // The whole input type is compared for equality, with no masking. The transformation
            // method test also catches views that hide their text whatever their input type.
            if (view.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                isPassword = true;
            } else if (view.getTransformationMethod() instanceof PasswordTransformationMethod) {
                isPassword = true;
            }
        } catch (Throwable error) {
            Analytics.logError(this, error);
        }
        return isPassword;
    }

    /**
     * Detect that input is a card number that passes the Luhn check.
     */
    public final boolean isValidCardNumber(TextView view) {
        if (Analytics.isDisabled(this)) return false;

        boolean validCardNumber = false;
        try {
            String value = TextViewUtils.getText(view);
            // All whitespace is stripped first, so four spaced blocks of four digits count as 16
            // digits.
            String checkedValueWithoutSpaces = value.replaceAll("\\s", "");

            // Lengths outside 12 to 19 never match, and any non-digit inside the range returns
            // false at once.
            if (checkedValueWithoutSpaces.length() >= 12 && checkedValueWithoutSpaces.length() <= 19) {
                int sum = 0;
                boolean alternate = false;
                // Luhn sum from the rightmost digit. Every second digit is doubled, and a
                // two-digit result becomes n % 10 + 1, so 8 doubles to 16 and counts as 7. A 4
                // followed by fifteen 1s sums to 8 + 14 + 8 = 30 and passes.
                for (int i = checkedValueWithoutSpaces.length() - 1; i >= 0; i--) {
                    char c = checkedValueWithoutSpaces.charAt(i);
                    if (!Character.isDigit(c)) {
                        return false;
                    }
                    int n = Character.digit(c, 10);
                    if (n < 0) {
                        throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
                    }
                    if (alternate) {
                        n *= 2;
                        if (n > 9) {
                            n = (n % 10) + 1;
                        }
                    }
                    sum += n;
                    alternate = !alternate;
                }
                validCardNumber = sum % 10 == 0;
            }
        } catch (Throwable error) {
            Analytics.logError(this, error);
        }
        return validCardNumber;
    }

    /**
     * Detect a person name
     * i.e. when {@link InputType#TYPE_TEXT_VARIATION_PERSON_NAME}
     */
    private boolean isPersonName(TextView view) {
        if (Analytics.isDisabled(this)) return false;

        boolean isPersonName = false;
        try {
            if (isTextVariation(view.getInputType(), InputType.TYPE_TEXT_VARIATION_PERSON_NAME)) {
                isPersonName = true;
            }
        } catch (Throwable error) {
            Analytics.logError(this, error);
        }
        return isPersonName;
    }

    /**
     * Detect a postal address
     * i.e. when {@link InputType#TYPE_TEXT_VARIATION_POSTAL_ADDRESS}
     */
    private boolean isPostalAddress(TextView view) {
        if (Analytics.isDisabled(this)) return false;

        boolean isPostalAddress = false;
        try {
            if (isTextVariation(view.getInputType(), InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)) {
                isPostalAddress = true;
            }
        } catch (Throwable error) {
            Analytics.logError(this, error);
        }
        return isPostalAddress;
    }

    private boolean isPhoneNumber(TextView view) {
        if (Analytics.isDisabled(this)) return false;

        boolean isPhoneNumber = false;
        try {
            // Only an input type exactly equal to TYPE_CLASS_PHONE counts. A phone class with a
            // variation or flags set does not.
            if (view.getInputType() == InputType.TYPE_CLASS_PHONE) {
                isPhoneNumber = true;
            }
        } catch (Throwable error) {
            Analytics.logError(this, error);
        }
        return isPhoneNumber;
    }

    private boolean isEmailInput(TextView view) {
        if (Analytics.isDisabled(this)) return false;

        boolean isEmailInput = false;
        try {
            if (isTextVariation(view.getInputType(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
                isEmailInput = true;
            } else {
                // Even when the input type is not an e-mail variation, a non-empty text that fully
                // matches Patterns.EMAIL_ADDRESS still counts.
                String value = TextViewUtils.getText(view);
                if (value != null && value.length() != 0) {
                    isEmailInput = Patterns.EMAIL_ADDRESS.matcher(value).matches();
                }
            }
        } catch (Throwable error) {
            Analytics.logError(this, error);
        }
        return isEmailInput;
    }

    private static boolean isTextVariation(int inputType, int variation) {
        // Flags above the class and variation bits are dropped. Both a bare variation and text
        // class plus variation match. An e-mail field with TYPE_TEXT_FLAG_NO_SUGGESTIONS, 0x80021,
        // masks to 0x21, which is TYPE_CLASS_TEXT | 0x20.
        int masked = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return masked == variation || masked == (InputType.TYPE_CLASS_TEXT | variation);
    }
}
