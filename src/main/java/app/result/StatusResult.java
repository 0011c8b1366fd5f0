/*
 * Holds an integer status code; this constructor always leaves error null.
 */
package app.result;

public final class StatusResult {
    public final Throwable error;
    public final int code;

    public StatusResult(int code) {
        this.code = code;
        this.error = null;
    }
}
