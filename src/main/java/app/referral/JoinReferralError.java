package app.referral;

/**
 * Why joining with a referral code failed.
 */
public enum JoinReferralError {
    UNKNOWN,
    INVALID_CODE,
    CODE_ALREADY_USED,
    CODE_EXPIRED
}
