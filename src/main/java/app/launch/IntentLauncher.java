package app.launch;

import app.errors.ErrorMessage;
import app.payment3.AccountVerificationStatus;
import app.payment3.AuthenticationPasswordResponse;

/**
 * Reads the answer to a verification code request for the error the phone step shows.
 */
public final class IntentLauncher {
    private IntentLauncher() {
    }

    /**
     * Null when the code went out, was already sent, is not needed or can't come by call (the step
     * handles those itself); otherwise the failed request's error, coded by its status (2 an invalid
     * phone, 6 an invalid e-mail, 13 too many attempts...), as the screens word it.
     */
    public static ErrorMessage toValidationError(AuthenticationPasswordResponse response) {
        AccountVerificationStatus result = response.result;
        if (result == AccountVerificationStatus.SENT || result == AccountVerificationStatus.ALREADY_SENT
                || result == AccountVerificationStatus.NOT_REQUIRED
                || result == AccountVerificationStatus.CALL_NOT_AVAILABLE) {
            return null;
        }
        return new ErrorMessage(result.code);
    }
}
