/*
 * Three constants, each holding a fixed integer code numbered 1 to 3.
 */
package app.messages;

public enum AssignmentFailureReason {
	COMPANY_NOT_MATCH(1),
	DRIVER_NOT_ASSIGNED(2),
	ORDER_NOT_BEEN_STARTED_YET(3);

	public final int code;

	AssignmentFailureReason(int code) {
		this.code = code;
	}
}
