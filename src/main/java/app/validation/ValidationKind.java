package app.validation;

/**
 * The kinds of input this package checks: an e-mail address (EmailValidator) and a request's
 * waypoint (RequestValidator).
 */
public enum ValidationKind {
    EMAIL,
    WAYPOINT
}
