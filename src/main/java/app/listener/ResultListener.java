/*
 * Callback that receives one CancellationFeePolicyFormatter result through its single method,
 * onResult.
 */
package app.listener;

import app.core3.CancellationFeePolicyFormatter;

public interface ResultListener {
    void onResult(CancellationFeePolicyFormatter result);
}
