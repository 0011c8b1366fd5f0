/*
 * Six view commands: close-button style, progress, error, coupon and referral success, and initial
 * code value.
 */
package app.presenter.state;

public enum CloseButtonEvent {
    SET_CLOSE_BUTTON_AS_CROSS, SHOW_PROGRESS, SHOW_ERROR, SHOW_COUPON_SUCCEEDED, SHOW_REFERRAL_SUCCEEDED, SET_INITIAL_CODE_VALUE
}
