// Stand-in for RxJava's Disposable (io.reactivex.rxjava3.disposables, role: a subscription its holder cancels), only cancel.
package predicates;

public interface Cancellable {
    void cancel();
}
