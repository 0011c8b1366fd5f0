package streams;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Optional;

/**
 * Steps of a stream of optional values: 15 keeps the present ones, 16 unwraps them, 17 keeps the
 * first value seen.
 */
public final class StreamSteps implements Predicate<Object>, Function<Object, Object>, BiFunction<Object, Object, Object> {
    public final int kind;

    public StreamSteps(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        return ((Optional<?>) value).isPresent();
    }

    @Override
    public Object apply(Object value) {
        return ((Optional<?>) value).get();
    }

    @Override
    public Object apply(Object first, Object next) {
        return first;
    }
}
