package app.login.state;

/**
 * What the phone number input reports once the passenger has finished typing the number.
 */
public enum PhoneInputState {
    PHONE_INPUT_COMPLETED
}
