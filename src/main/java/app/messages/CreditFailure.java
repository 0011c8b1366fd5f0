/*
 * Declares a one-constant enum whose only value is NOT_ENOUGH_CREDIT.
 */
package app.messages;

public enum CreditFailure {
  NOT_ENOUGH_CREDIT,
  ;
}
