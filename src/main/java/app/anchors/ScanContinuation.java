/*
 * Holds the suspended state of ClientHolder.load: the value it resumes with, a state label, and
 * the owner that is re-entered on each resume.
 */
package app.anchors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ScanContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ClientHolder owner;

    public ScanContinuation(ClientHolder clientHolder, Continuation continuation) {
        super(continuation);
        this.owner = clientHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before calling load again with this same object, marking it
        // as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
