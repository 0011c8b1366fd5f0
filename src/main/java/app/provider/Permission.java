/*
 * Kinds of permission that a request result can refer to.
 */
package app.provider;

public enum Permission {
    GALLERY,
    CAMERA,
    LOCATION,
    CALL_PHONE,
    APP_TRACKING_TRANSPARENCY,
    PUSH_NOTIFICATIONS,
    PHONE_STATE,
    CALL_LOG,
    GOOGLE_PAY;

}
