/*
 * A single constant with no code field, unlike the other enums here.
 */
package app.messages;

public enum ErrorCode {
	UNKNOWN_ERROR;
	
	private ErrorCode() {
	}
}
