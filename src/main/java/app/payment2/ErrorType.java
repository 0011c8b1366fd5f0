/*
 * Enum with one constant, GENERAL_ERROR, and a private no-argument constructor.
 */
package app.payment2;

public enum ErrorType {
    GENERAL_ERROR;

    private ErrorType() {
    }
}
