package app.actions;

/**
 * What the passenger does on the sign-in screen (ScreenFeature's auth screen and its dialogs);
 * SignupPresenter handles them by ordinal.
 */
public enum SignupActionType {
    EXIT,
    REQUEST_CODE,
    CALL_WARNING_ACCEPTED,
    SELECT_COUNTRY_CODE,
    NATIONAL_NUMBER_CHANGED,
    INTERNATIONAL_NUMBER_CHANGED,
    OAUTH_SIGN_IN,
    CHOOSE_DEBUG_OPTIONS,
    INPUT_CUSTOM_SERVER,
    AGREE_WITH_TERMS,
    SHOW_TERMS,
    SHOW_COMPANY_INFO
}
