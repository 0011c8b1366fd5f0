// Stand-in for gRPC's ClientCalls (grpc-stub, served but not in the pom; its helpers are private): starts a unary call as a future and unwraps its result.
package Oe;

import He.UnaryCall;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class e_2 {
    /** The call option that names the stub type. */
    public static final Object c = "internal-stub-type";

    private e_2() {
    }

    /** Starts the call with the request; the future holds the response. */
    public static Future<Object> b(UnaryCall call, Object request) {
        CompletableFuture<Object> future = new CompletableFuture<>();
        call.start(request, future);
        return future;
    }

    /** The future's value, its failure rethrown unchecked. */
    public static Object c(Future<Object> future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException("Thread interrupted", e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /** Cancels the call and gives the failure back to throw; an Error is thrown here. */
    public static RuntimeException a(UnaryCall call, Throwable t) {
        call.a(null, t);
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        return new RuntimeException(t);
    }
}
