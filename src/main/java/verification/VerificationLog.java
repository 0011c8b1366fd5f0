package verification;

import app.logging.Logger;

/**
 * The log of phone verification.
 */
public final class VerificationLog {
    public static final Logger logger = Logger.forClass(VerificationLog.class);

    private VerificationLog() {
    }
}
