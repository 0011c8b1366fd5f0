/*
 * Immutable retry record: the ContactType contact, an attempt count, and the retry time in
 * milliseconds as a long.
 */
package app.verification.model;

import app.payment3.ContactType;

public final class RetryState {
  public final ContactType contact;
  public final int attempts;
  public final long retryAtMillis;

  public RetryState(ContactType contact, int attempts, long retryAtMillis) {
    this.contact = contact;
    this.attempts = attempts;
    this.retryAtMillis = retryAtMillis;
  }
}
