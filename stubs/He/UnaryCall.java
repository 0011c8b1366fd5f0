// Stand-in for gRPC's ClientCall (io.grpc; the app has no in-app messaging backend here): a one-request call that fails as unavailable, on the call's executor.
package He;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class UnaryCall {
    public final d0_2 method;
    public final d_2 options;
    private CompletableFuture<Object> response;

    public UnaryCall(d0_2 method, d_2 options) {
        this.method = method;
        this.options = options;
    }

    /** Sends the request; the answer completes the future. */
    public void start(Object request, CompletableFuture<Object> response) {
        this.response = response;
        Runnable fail = () -> response.completeExceptionally(
                new IllegalStateException("UNAVAILABLE: no backend for " + method.fullName));
        Executor executor = options.f;
        if (executor != null) {
            executor.execute(fail);
        } else {
            fail.run();
        }
    }

    /** Cancels the call: its future fails with the cause. */
    public void a(String message, Throwable cause) {
        CompletableFuture<Object> future = response;
        if (future != null) {
            CancellationException cancelled = new CancellationException(message);
            cancelled.initCause(cause);
            future.completeExceptionally(cancelled);
        }
    }
}
