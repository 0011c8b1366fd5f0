/*
 * Declares two user roles, CUSTOMER and DRIVER, in that ordinal order.
 */
package app.state3;

public enum UserRole {
    CUSTOMER,
    DRIVER,
}
