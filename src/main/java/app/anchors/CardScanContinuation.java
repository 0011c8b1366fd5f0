/*
 * Holds the suspended state of EmulatorStatus.scan: the value it resumes with, a state label, and
 * the owner that is re-entered on each resume.
 */
package app.anchors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CardScanContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmulatorStatus owner;

    public CardScanContinuation(EmulatorStatus emulatorStatus, Continuation continuation) {
        super(continuation);
        this.owner = emulatorStatus;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering scan with this same object, so scan can
        // tell a resumption apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scan(this);
    }
}
