// Stand-in for Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal, internal to kotlin-stdlib): the frame of a suspend function, resumed with the result of the call it waited on.
package continuation;

import coroutine.Continuation2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class ContinuationBase implements Continuation2 {
    /** Where the function's own result goes once it finishes. */
    public final Continuation2 completion;

    public ContinuationBase(Continuation2 completion) {
        this.completion = completion;
    }

    /** Runs the function on from where it stopped; returns its result, or the suspended marker. */
    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
