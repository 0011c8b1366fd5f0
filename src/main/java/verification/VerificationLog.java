package verification;

import app.logging.Logger3;

/**
 * The log of phone verification.
 */
public final class VerificationLog {
    public static final Logger3 logger = Logger3.forClass(VerificationLog.class);

    private VerificationLog() {
    }
}
