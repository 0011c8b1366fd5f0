/*
 * Immutable pair of a NamedValue contact and its VerificationStatus result, both final and stored
 * exactly as passed.
 */
package app.verification.model;

import app.login.verification.NamedValue;
import app.payment3.VerificationStatus;

public final class ContactCodeResult {

  public final VerificationStatus result;
  public final NamedValue contact;

  public ContactCodeResult(NamedValue contact, VerificationStatus result) {
    this.contact = contact;
    this.result = result;
  }
}
