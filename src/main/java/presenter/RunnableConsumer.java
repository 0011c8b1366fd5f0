/*
 * Adapts a Runnable to an RxJava Consumer: each accepted value is ignored and the action runs
 * once, the same way for every kind.
 */
package presenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class RunnableConsumer implements Consumer {
    public final int kind;
    public final Runnable action;

    public RunnableConsumer(Runnable action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                this.action.run();
                return;
            default:
                this.action.run();
        }
    }

}
