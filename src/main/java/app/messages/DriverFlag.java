/*
 * Two constants, each carrying a fixed integer code starting at 0.
 */
package app.messages;

public enum DriverFlag {
	DRIVER_CHANGE_ORDER_STATUS_HANG_TRAP(0),
	OBSOLETE_MEMORY_ACTOR_QUEUES_STATE_LOGGING(1);

	public final int code;

	DriverFlag(int code) {
		this.code = code;
	}
}
