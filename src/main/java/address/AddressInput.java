package address;

/**
 * A verification error as the code entry screen shows it (SHOW_VERIFICATION_ERROR): its code
 * names the error, the phone and channel steps' errors.ErrorInfo and app.errors.ErrorMessage
 * carry it.
 */
public interface AddressInput {
    int errorCode();
}
