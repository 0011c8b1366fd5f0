package logging;

/**
 * Thrown when code meets a state it can't go on from, such as a path that gets a segment before
 * its first move. kind says which check threw (SerializablePath's missing initial move is 17).
 */
public final class LogConfig extends IllegalStateException {

    public final int kind;

    public LogConfig(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
