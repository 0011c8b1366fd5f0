package app.verification.model;

/**
 * Payload of SET_CODE: the code to show in the input (null to clear it) and the number of digits
 * the input takes.
 */
public final class SetCodeEvent {
  public final String code;
  public final int codeLength;

  public SetCodeEvent(String code, int codeLength) {
    this.code = code;
    this.codeLength = codeLength;
  }
}
