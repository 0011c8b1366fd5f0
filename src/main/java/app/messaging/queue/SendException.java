/*
 * Checked error carrying one of the four codes declared at the bottom, with the code's name as its
 * message. codeOf maps any other throwable to 0, and isRetryable is true only for QUEUE_RESET and
 * MESSAGE_CANCELLED.
 */
package app.messaging.queue;

public final class SendException extends Exception {
	public final int code;

	public SendException(int code) {
		super(SendException.messageOf(code));
		this.code = code;
	}

	private static String messageOf(int code) {
		String message;
		switch (code) {
			case SendException.NO_CONNECTION: {
				message = "NO_CONNECTION";
				break;
			}
			case SendException.MESSAGE_CANCELLED: {
				message = "MESSAGE_CANCELLED";
				break;
			}
			case SendException.DISCONNECTED: {
				message = "DISCONNECTED";
				break;
			}
			case SendException.QUEUE_RESET: {
				message = "QUEUE_IS_RESET";
				break;
			}
			default: {
				// A code outside 1 to 4 makes the constructor throw NullPointerException instead
				// of building the exception.
				throw new NullPointerException();
			}
		}
		return message;
	}

	public static int codeOf(Throwable error) {
		// 0 matches no declared code, so a foreign error is never retryable.
		int code = 0;
		if (error instanceof SendException) {
			code = ((SendException) error).code;
		}
		return code;
	}

	public static boolean isRetryable(Throwable error) {
		int code = SendException.codeOf(error);
		return code == SendException.QUEUE_RESET
				|| code == SendException.MESSAGE_CANCELLED;
	}

	public static final int QUEUE_RESET = 4;
	public static final int DISCONNECTED = 3;
	public static final int MESSAGE_CANCELLED = 1;
	public static final int NO_CONNECTION = 2;
}
