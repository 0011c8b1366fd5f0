/*
 * Three constants with no EXIT, starting from REFERRAL_CODE_CHANGED at ordinal 0.
 */
package app.screen3;

public enum ReferralEvent {
    REFERRAL_CODE_CHANGED,
    REFERRAL_STATUS_CONFIRMED,
    CONFIRM_DELETE_ACCOUNT
}
