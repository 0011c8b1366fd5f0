/*
 * Contact screen modes; LEGAL lists only legal links.
 */
package app.checkout;

public enum ScreenMode
{
    APP_DISABLED,
    GET_IN_TOUCH,
    LEGAL
}
