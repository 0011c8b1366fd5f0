/*
 * Five commands for setting a referral code, its result, and deleting a profile.
 */
package app.presenter.state;

public enum ReferralState {
    SET_REFERRAL_CODE,
    SHOW_REFERRAL_CODE_SUCCESS,
    SHOW_REFERRAL_CODE_ERROR,
    REQUEST_DELETE_PROFILE_CONFIRMATION,
    SHOW_DELETE_PROFILE_FAILURE
}
