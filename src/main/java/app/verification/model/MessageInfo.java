/*
 * Immutable description of a sent code: the channel number, code length, phone holder and text.
 */
package app.verification.model;

import app.switchmap.MultiTypeHolder;

public final class MessageInfo {
  public final MultiTypeHolder phone;
  public final String text;
  public final int contactChannel;
  public final int codeLength;

  public MessageInfo(int contactChannel, int codeLength, MultiTypeHolder phone, String text) {
    this.contactChannel = contactChannel;
    this.codeLength = codeLength;
    this.phone = phone;
    this.text = text;
  }

  @Override
  public String toString() {
    // Channels 1, 2 and 3 print as SMS, CALL and EMAIL, and any other value prints the word null.
    // The text field is left out of the output, and phone is printed through its own toString.
    String s = "null";
    switch (contactChannel) {
      case 1:
        s = "SMS";
        break;
      case 2:
        s = "CALL";
        break;
      case 3:
        s = "EMAIL";
        break;
    }
    return "MessageInfo{" +
        "contactChannel=" + s +
        ", codeLength=" + codeLength +
        ", phone='" + phone + '\'' +
        '}';
  }
}
