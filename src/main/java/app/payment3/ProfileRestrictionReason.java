/*
 * The only restriction reason, which ProfileRestriction writes as integer 1.
 */
package app.payment3;

public enum ProfileRestrictionReason {
    TOO_MANY_CANCELLATIONS
}
