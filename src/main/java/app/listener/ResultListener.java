package app.listener;

/**
 * Callback that receives a single CancellationFeePolicyFormatter result.
 */
public interface ResultListener {
    void onResult(CancellationFeePolicyFormatter result);
}
