/*
 * Kinds of contact row that the view is told to show.
 */
package app.checkout;

public enum ContactType
{
    TERMS,
    COPYRIGHT,
    PRIVACY_POLICY,
    CALL,
    EMAIL,
    LEGAL,
    SUPPORT,
    DRIVER_PORTAL
}
