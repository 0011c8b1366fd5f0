/*
 * Launches a request for one registered key through its registry. launch looks up the key's
 * request code and marks the key in the registry's launchedKeys. It then hands code, contract and
 * input to the registry's dispatchLaunch. That launched mark is what later lets dispatchResult
 * deliver straight to a callback instead of storing the result.
 */
package app.activityresult;

import app.contracts.ResultContract;

import java.util.HashMap;

public final class ResultLauncher extends BaseLauncher {
    public final ResultContract contract;
    /**
     * Selects a branch in launch; register creates launchers with 1, which takes the default
     * branch.
     */
    public final int type;
    public final String key;
    public final ResultRegistry registry;

    public ResultLauncher(ResultRegistry registry, String key, ResultContract contract, int type) {
        super();
        this.type = type;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        switch(this.type) {
        case 0:
            {
                ResultRegistry registry = this.registry;
                HashMap keyToCode = registry.keyToCode;
                String key = this.key;
                Integer code = (Integer)keyToCode.get(key);
                ResultContract contract = this.contract;
                // A key without a code was never registered or has already been unregistered, so
                // launch fails before touching launchedKeys.
                if(code == null) {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                            + contract + " and input " + input
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                // Added before dispatching; if dispatchLaunch throws, the catch below removes the
                // mark again, so a failed launch leaves no key behind while the exception still
                // propagates to the caller.
                registry.launchedKeys.add(key);

                try {
                    registry.dispatchLaunch(code, contract, input);
                    return;
                } catch (Exception e) {
                    registry.launchedKeys.remove(key);
                    throw e;
                }
            }
        default:
            {
                ResultRegistry registry = this.registry;
                HashMap keyToCode = registry.keyToCode;
                String key = this.key;
                Integer code = (Integer)keyToCode.get(key);
                ResultContract contract = this.contract;
                if(code == null) {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                            + contract + " and input " + input
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                registry.launchedKeys.add(key);

                try {
                    registry.dispatchLaunch(code, contract, input);
                    return;
                } catch (Exception e) {
                    registry.launchedKeys.remove(key);
                    throw e;
                }
            }
        }
    }
}
