// Stand-in for CameraX's Futures (androidx.camera.core.impl.utils.futures, camera-core internals, not served): chains a future into the next and calls back when one is done.
package G;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class f_2 {
    private f_2() {
    }

    /** Once input is done, the future function makes of its value; input's failure passes on. */
    @SuppressWarnings("unchecked")
    public static ListenableFuture<Object> h(ListenableFuture<Object> input, AsyncFunction<Object, Object> function, Executor executor) {
        ResolvableFuture<Object> output = ResolvableFuture.create();
        input.addListener(() -> {
            try {
                ListenableFuture<Object> next = (ListenableFuture<Object>) function.apply(input.get());
                output.setFuture(next);
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (Throwable t) {
                output.setException(t);
            }
        }, executor);
        return output;
    }

    /** Once the future is done, its value goes to the callback's onSuccess, its failure to onFailure. */
    public static void a(ListenableFuture<Object> future, FutureCallback<Object> callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Throwable t) {
                callback.onFailure(t);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }
}
