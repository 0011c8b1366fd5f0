package events;

/**
 * What the passenger does on the phone sign-in screen.
 */
public enum AuthUiEvent {
    EXIT,
    NATIONAL_NUMBER_CHANGED,
    INTERNATIONAL_NUMBER_CHANGED,
    AGREE_WITH_TERMS,
    SHOW_TERMS,
    SHOW_COMPANY_INFO,
    REQUEST_CODE,
    SELECT_COUNTRY_CODE
}
