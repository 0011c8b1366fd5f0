/*
 * Continuation that ignores its task and returns null; TfliteApiClient uses it to end task chains
 * with null and as a supplier delegate.
 */
package tflite;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NullResultContinuation implements Continuation, ValueSupplier {
    public static final NullResultContinuation INSTANCE = new NullResultContinuation();

    @Override
    public Object then(Task task) {
        return null;
    }
}
