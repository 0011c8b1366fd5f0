package coroutines;

import coroutinecore.Continuation2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import locks.MutexLock;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps a cache that several coroutines share; a copy of it is taken under its lock, so no writer
 * changes it while the copy is made.
 */
public final class Coordinator {
    public final MutexLock mutex = new MutexLock();
    public final Map cache = new LinkedHashMap();

    /**
     * The suspend function's body: step 0 takes the lock (waiting when another holds it), step 1
     * copies the cache entry by entry, frees the lock and returns the copy.
     */
    public Object resume(Continuation2 completion) {
        ContinuationState frame;
        if (completion instanceof ContinuationState && (((ContinuationState) completion).state & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationState) completion;
            frame.state &= Integer.MAX_VALUE;
        } else {
            frame = new ContinuationState(this, completion);
        }
        switch (frame.state) {
            case 0:
                frame.mutex = mutex;
                frame.cache = cache;
                frame.state = 1;
                if (!frame.mutex.lock(frame)) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                // fall through: the lock was free
            case 1:
                frame.map = new LinkedHashMap();
                frame.iterator = frame.cache.entrySet().iterator();
                while (frame.iterator.hasNext()) {
                    Map.Entry e = (Map.Entry) frame.iterator.next();
                    frame.entry = new Cursor(e.getKey(), e.getValue());
                    frame.map.put(frame.entry.key, frame.entry.value);
                }
                frame.mutex.unlock();
                frame.sink = Collections.unmodifiableMap(frame.map);
                frame.state = 2;
                return frame.sink;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
