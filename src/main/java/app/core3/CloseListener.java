/*
 * Callback run by CloseableDelegate after its wrapped frame is closed; it may throw any exception.
 */
package app.core3;

public interface CloseListener {
    void onClose(ImageFrame image) throws Exception;
}
