package app.state3;

/**
 * Contact validation errors; a subset of the constants in PhoneValidationError.
 */
public enum ContactError {
    INVALID_PHONE_NUMBER,
    REQUIRED_PHONE_NUMBER,
    INVALID_EMAIL,
    REQUIRED_EMAIL,
}
