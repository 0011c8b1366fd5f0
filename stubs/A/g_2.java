// Stand-in for FIAM's method-reference consumers (firebase-inappmessaging internals, not served): hands each fetched response to the target's step (kinds 1 and 2).
package A;

import io.reactivex.rxjava3.functions.Consumer;

public final class g_2 implements Consumer<Object> {
    public final Consumer<Object> target;
    public final int kind;

    public g_2(Consumer<Object> target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) throws Throwable {
        target.accept(response);
    }
}
