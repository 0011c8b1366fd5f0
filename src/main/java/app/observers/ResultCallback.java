/*
 * Callback that receives either a result object or a cancellation.
 */
package app.observers;

public interface ResultCallback {
    void onResult(Object result);
    void onCancel();
}
