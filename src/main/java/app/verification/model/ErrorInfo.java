/*
 * Immutable error record holding a numeric code plus title and message strings, stored exactly as
 * passed.
 */
package app.verification.model;

public final class ErrorInfo {
  public final String title;
  public final String message;
  public final int code;

  public ErrorInfo(int code, String title, String message) {
    this.title = title;
    this.message = message;
    this.code = code;
  }
}
