package app.coupon;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;

/**
 * A Maybe that mirrors its source and runs the action once the source succeeds, completes, fails
 * or is disposed (RxJava's doFinally).
 */
public final class CouponObservable<T> extends Maybe<T> {
    public final MaybeSource<T> source;
    public final Action onFinally;

    public CouponObservable(MaybeSource<T> source, Action onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    protected final void subscribeActual(MaybeObserver<? super T> observer) {
        new MaybeDoFinally<>(this.source, this.onFinally).subscribe(observer);
    }
}
