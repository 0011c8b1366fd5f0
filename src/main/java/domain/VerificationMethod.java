package domain;

/**
 * How the server checks a phone number: a code by SMS or a missed call.
 */
public enum VerificationMethod {
    SERVER_SMS,
    SERVER_MISSED_CALL
}
