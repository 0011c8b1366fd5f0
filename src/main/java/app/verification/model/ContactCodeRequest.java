/*
 * Immutable pair of a NamedValue contact and a Conflict response, set once and not checked for
 * null.
 */
package app.verification.model;

import app.login.verification.NamedValue;
import app.payment3.Conflict;

public final class ContactCodeRequest {

  public final Conflict response;
  public final NamedValue contact;

  public ContactCodeRequest(NamedValue contact, Conflict response) {
    this.contact = contact;
    this.response = response;
  }
}
