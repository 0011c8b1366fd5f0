/*
 * Ties one registered key to a lifecycle. On ON_START it installs the callback in the registry and
 * replays any result stored while no callback was present. On ON_STOP it removes the callback, so
 * new results are stored instead of delivered. On ON_DESTROY it unregisters the key entirely;
 * other events are ignored.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.contracts.ResultContract;

import java.util.HashMap;

public final class ResultLifecycleObserver implements LifecycleEventObserver {
    public final ResultCallback callback;
    public final ResultContract contract;
    public final String key;
    public final ResultRegistry registry;

    public ResultLifecycleObserver(ResultRegistry registry, String key, ResultCallback callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        boolean started = Lifecycle.Event.ON_START.equals(event);
        String key = this.key;
        ResultRegistry registry = this.registry;
        if (started) {
            HashMap callbacks = registry.callbacks;
            ResultCallback callback = this.callback;
            ResultContract contract = this.contract;
            // Replaces any earlier entry for the key, so repeated starts keep a single callback.
            callbacks.put(key, new CallbackEntry(contract, callback));
            HashMap pending = registry.pendingResults;
            if (pending.containsKey(key)) {
                Object pendingResult = pending.get(key);
                pending.remove(key);
                callback.onResult(pendingResult);
            }

            // Results parked by dispatchResult as raw ActivityResult objects are parsed by the
            // contract only now, when a callback exists to receive them.
            Bundle bundle = registry.pendingBundle;
            ActivityResult result = (ActivityResult) bundle.getParcelable(key);
            if (result != null) {
                // Removed before the callback runs, so a stored result is handed out once.
                bundle.remove(key);
                int resultCode = result.resultCode;
                callback.onResult(contract.parseResult(result.data, resultCode));
            }
        } else {
            if (Lifecycle.Event.ON_STOP.equals(event)) {
                registry.callbacks.remove(key);
                return;
            }

            if (Lifecycle.Event.ON_DESTROY.equals(event)) {
                registry.unregister(key);
                return;
            }
        }

    }
}
