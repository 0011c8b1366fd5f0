package app.state3;

/**
 * Personal data errors; name and surname are validated as separate required fields. In the order
 * the personal data form (TopUpFeature variant 2) reads them: phone and email each required before
 * invalid.
 */
public enum PersonalDataError {
    REQUIRED_PHONE_NUMBER,
    INVALID_PHONE_NUMBER,
    REQUIRED_NAME,
    REQUIRED_SURNAME,
    REQUIRED_EMAIL,
    INVALID_EMAIL,
}
