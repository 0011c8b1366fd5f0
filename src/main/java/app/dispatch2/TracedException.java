package app.dispatch2;

/**
 * Records the stack at the place where it is made, so that a later failure can show where the work
 * it belongs to was started.
 */
public class TracedException extends Exception {
    public TracedException(String message) {
        super(message);
    }
}
