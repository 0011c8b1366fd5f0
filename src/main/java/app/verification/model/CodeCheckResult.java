/*
 * Lists three ways a code check can fail: mismatch, not found, or expired.
 */
package app.verification.model;

public enum CodeCheckResult {
  CODE_DOES_NOT_MATCH,
  CODE_NOT_FOUND,
  CODE_IS_EXPIRED,
}
