// Stand-in for RxJava's AppendOnlyLinkedArrayList.NonThrowingPredicate (io.reactivex.rxjava3.internal.util, role: a subscriber that takes one queued signal).
package streams;

public interface Subscriber {
    /** Delivers one value or terminal signal; true when delivery should stop (terminal or cancelled). */
    boolean test(Object value);
}
