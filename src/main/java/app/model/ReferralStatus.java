package app.model;

/**
 * Outcome of joining a referral program.
 */
public enum ReferralStatus {
    SUCCEEDED
}
