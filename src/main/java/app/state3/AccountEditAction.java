/*
 * Declares nine account edit constants, adding SET_DNI_TYPE, SET_DNI_VALUE and full name setters.
 */
package app.state3;

public enum AccountEditAction {
    SET_PHONE_CODE,
    SET_NATIONAL_NUMBER,
    SET_DNI_TYPE,
    SET_DNI_VALUE,
    SET_FULL_NAME,
    SET_EMAIL,
    SHOW_ACCOUNT_INFO_ERROR,
    SHOW_PROGRESS,
    SHOW_ACCOUNT_EDIT_ERROR,
}
