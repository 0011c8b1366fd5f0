/*
 * Two failure kinds, carrying nothing beyond their constant names.
 */
package app.payment3;

public enum FailureType {
    AUTHORIZATION_FAILURE,
    PERMISSION_FAILURE;
}
