/*
 * Maps string keys to random request codes and routes results back to per-key callbacks. register
 * reserves a code, installs the callback and flushes stored results; a ResultLauncher then calls
 * the abstract dispatchLaunch, and the subclass feeds the outcome into dispatchResult. Results
 * arriving while a key has no callback or was not launched wait in pendingBundle until register or
 * a lifecycle start collects them. unregister drops everything for a key.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleEventObserver;

import app.contracts.ResultContract;

import java.util.ArrayList;
import java.util.HashMap;

import util.random.RandomSource;

import app.text.TextFormatter;

public abstract class ResultRegistry {
    /**
     * Reverse of keyToCode; reserveRequestCode and unregister update both maps together.
     */
    public final HashMap codeToKey = new HashMap<>();
    public final HashMap keyToCode = new HashMap<>();
    public final HashMap lifecycleCallbacks = new HashMap<>();
    /**
     * Keys whose launch has been dispatched and whose result has not yet reached a callback.
     */
    public ArrayList launchedKeys = new ArrayList<>();
    public final transient HashMap callbacks = new HashMap<>();
    /**
     * Results that are already parsed; they are delivered as they are, without the contract.
     */
    public final HashMap pendingResults = new HashMap<>();
    public final Bundle pendingBundle = new Bundle();

    public final ResultLauncher register(String key, ResultContract contract, ResultCallback callback) {
        // Reserving does nothing when the key already has a code, so re-registering keeps the same
        // request code.
        this.reserveRequestCode(key);
        this.callbacks.put(key, new CallbackEntry(contract, callback));
        HashMap pending = this.pendingResults;
        if(pending.containsKey(key)) {
            Object pendingResult = pending.get(key);
            pending.remove(key);
            callback.onResult(pendingResult);
        }

        Bundle bundle = this.pendingBundle;
        ActivityResult result = (ActivityResult)bundle.getParcelable(key);
        if(result != null) {
            bundle.remove(key);
            int resultCode = result.resultCode;
            callback.onResult(contract.parseResult(result.data, resultCode));
        }

        return new ResultLauncher(this, key, contract, 1);
    }

    // Picks a random request code above 0xFFFF that is not taken yet.
    public final void reserveRequestCode(String key) {
        HashMap keyToCode = this.keyToCode;
        if((Integer)keyToCode.get(key) != null) {
            return;
        }
        int randomValue = RandomSource.Default.nextInt();
        int code;
        HashMap codeToKey;
        while(true) {
            // Masking clears the sign bit, the remainder stays below 2147418112, and adding 65536
            // keeps the code in 65536..2147483647; e.g. a raw -1 gives 2147483647 % 2147418112 =
            // 65535, plus 65536 = 131071.
            code = ((randomValue & Integer.MAX_VALUE) % (Integer.MAX_VALUE - 65535)) + 65536;
            codeToKey = this.codeToKey;
            if(!codeToKey.containsKey(code)) {
                break;
            }
            randomValue = RandomSource.Default.nextInt();
        }
        codeToKey.put(code, key);
        keyToCode.put(key, code);
    }

    public final void unregister(String key) {
        // A launched key keeps its code mapping, so a result still in flight can be matched by
        // dispatchResult and stored.
        if(!this.launchedKeys.contains(key)) {
            Integer code = (Integer)this.keyToCode.remove(key);
            if(code != null) {
                this.codeToKey.remove(code);
            }
        }

        this.callbacks.remove(key);
        HashMap pending = this.pendingResults;
        if(pending.containsKey(key)) {
            Log.w("ActivityResultRegistry",
                    TextFormatter.builder("Dropping pending result for request ", key, ": ").append(pending.get(key)).toString());
            pending.remove(key);
        }

        Bundle bundle = this.pendingBundle;
        if(bundle.containsKey(key)) {
            Log.w("ActivityResultRegistry",
                    TextFormatter.builder("Dropping pending result for request ", key, ": ").append((Object)bundle.getParcelable(key)).toString());
            bundle.remove(key);
        }

        HashMap containers = this.lifecycleCallbacks;
        LifecycleContainer container = (LifecycleContainer)containers.get(key);
        if(container != null) {
            ArrayList observers = container.observers;
            // Each observer is detached from its lifecycle before the list is cleared and the
            // container dropped.
            for (LifecycleEventObserver observer : (ArrayList<LifecycleEventObserver>) observers) {
                container.lifecycle.removeObserver(observer);
            }

            observers.clear();
            containers.remove(key);
        }

    }

    public abstract void dispatchLaunch(int requestCode, ResultContract contract, Object input);

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String)this.codeToKey.get(requestCode);
        if(key == null) {
            return false;
        }
        CallbackEntry entry = (CallbackEntry)this.callbacks.get(key);
        if(entry != null) {
            ResultCallback callback = entry.callback;
            // Direct delivery needs both a live callback and a launch in progress; the launched
            // mark is consumed on delivery.
            if(callback != null && this.launchedKeys.contains(key)) {
                callback.onResult(entry.contract.parseResult(data, resultCode));
                this.launchedKeys.remove(key);
                return true;
            }
        }

        // Otherwise the raw result is stored, replacing any parsed result for the key, and is
        // still reported as handled.
        this.pendingResults.remove(key);
        ActivityResult result = new ActivityResult(data, resultCode);
        this.pendingBundle.putParcelable(key, result);
        return true;
    }
}
