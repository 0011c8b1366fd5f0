/*
 * Continuation that, when resumed, stores the result in input, marks state and hands itself back
 * to owner.resume, whose return value it passes on.
 */
package coroutines;

import coroutinebase.BaseContinuation;

import locks.MutexLock;

import coroutinecore.Continuation2;

import java.util.Iterator;
import java.util.Map;

public final class ContinuationState extends BaseContinuation {
    public Object sink;
    public int state;
    public Map cache;
    public Iterator iterator;
    public Cursor entry;
    public MutexLock mutex;
    public Map map;
    public Object input;
    public final Coordinator owner;

    public ContinuationState(Coordinator owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        input = result;
        // Sets the sign bit while keeping the low 31 bits, for example 3 becomes -2147483645,
        // which owner.resume can test.
        state |= Integer.MIN_VALUE;
        return owner.resume(this);
    }
}
