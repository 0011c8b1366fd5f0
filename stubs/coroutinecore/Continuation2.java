// Stand-in for kotlin.coroutines.Continuation (kotlin-stdlib, role: where a suspended call's result goes once it is ready).
package coroutinecore;

public interface Continuation2 {
    void resumeWith(Object result);
}
