// Stand-in for play-services-base's module-install result step (moduleinstall internals, obfuscated in the library): kind 11 ends with the value the registration left in the reference.
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceContinuation implements SuccessContinuation {
    public final AtomicReference reference;
    public final int kind;

    public ReferenceContinuation(AtomicReference reference, int kind) {
        this.reference = reference;
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(reference.get());
    }
}
