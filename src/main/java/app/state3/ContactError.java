package app.state3;

/**
 * Contact validation errors; a subset of the constants in PhoneValidationError. In the order the
 * contact form (TopUpFeature variant 1) reads them: each field's required error before its
 * invalid one.
 */
public enum ContactError {
    REQUIRED_PHONE_NUMBER,
    INVALID_PHONE_NUMBER,
    REQUIRED_EMAIL,
    INVALID_EMAIL,
}
