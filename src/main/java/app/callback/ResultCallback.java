/*
 * Callback interface that receives one ProviderResult when a result is ready.
 */
package app.callback;

import app.provider.ProviderResult;

public interface ResultCallback {
    void onResult(ProviderResult result);
}
