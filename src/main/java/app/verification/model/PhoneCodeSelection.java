/*
 * Immutable record of a phone-code choice: the code string, the national number, and the
 * ImageDataVisitor item it came from.
 */
package app.verification.model;

import app.image.ImageDataVisitor;

public final class PhoneCodeSelection {
  public final String phoneCode;
  public final String nationalNumber;
  public final ImageDataVisitor phoneCodeItem;

  public PhoneCodeSelection(String phoneCode, String nationalNumber, ImageDataVisitor phoneCodeItem) {
    this.phoneCode = phoneCode;
    this.nationalNumber = nationalNumber;
    this.phoneCodeItem = phoneCodeItem;
  }
}
