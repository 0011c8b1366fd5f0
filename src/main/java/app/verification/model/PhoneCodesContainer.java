/*
 * Holds a raw list of phone codes along with the selected code string.
 */
package app.verification.model;

import java.util.List;

public final class PhoneCodesContainer {
  public final List phoneCodes;
  public final String selectedPhoneCode;

  public PhoneCodesContainer(String selectedPhoneCode, List phoneCodes) {
    this.phoneCodes = phoneCodes;
    this.selectedPhoneCode = selectedPhoneCode;
  }

  @Override public String toString() {
    // Prints the list's size instead of its items; a null phoneCodes list throws
    // NullPointerException here.
    return "PhoneCodesContainer{" +
        "phoneCodesSize=" + phoneCodes.size() +
        ", selectedPhoneCode=" + selectedPhoneCode +
        '}';
  }
}
