package domain;

import app.payment3.VerificationType;

import java.util.List;

/**
 * The verification types the server offers for a number, in its order of preference.
 */
public final class VerificationOptions {
    public final List<VerificationType> types;

    public VerificationOptions(List<VerificationType> types) {
        this.types = types;
    }
}
