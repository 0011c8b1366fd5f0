package app.state3;

/**
 * Personal data errors; name and surname are validated as separate required fields.
 */
public enum PersonalDataError {
    INVALID_PHONE_NUMBER,
    REQUIRED_PHONE_NUMBER,
    REQUIRED_NAME,
    REQUIRED_SURNAME,
    INVALID_EMAIL,
    REQUIRED_EMAIL,
}
