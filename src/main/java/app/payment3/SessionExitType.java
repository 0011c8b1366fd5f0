/*
 * Three ways a session can end, each with a fixed code from 1 to 3.
 */
package app.payment3;

public enum SessionExitType {
    EXIT(1),
    CLOSE_SESSION(2),
    CLOSE_AUTH(3);

    public final int code;
    SessionExitType(int code) {
        this.code = code;
    }
}
