// Stand-in for FIAM's stream-manager cache step (firebase-inappmessaging internals, not served): kind 0 keeps the fetched response as the manager's latest.
package A5;

import io.reactivex.rxjava3.functions.Consumer;

public final class A_2 implements Consumer<Object> {
    public final F_2 manager;
    public final int kind;

    public A_2(F_2 manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        manager.m = response;
    }
}
