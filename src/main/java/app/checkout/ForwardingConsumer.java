/*
 * Adapts a java.util.function.Consumer to an RxJava Consumer and casts each item by mode: 0 for a
 * ScreenView, as withEvent uses it, 1 for a List, and any other mode unwraps an Optional.
 */
package app.checkout;

import app.observers.ScreenView;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import java.util.List;

public final class ForwardingConsumer implements Consumer {
    public final int mode;
    public final java.util.function.Consumer target;

    public ForwardingConsumer(java.util.function.Consumer consumer, int mode) {
        this.mode = mode;
        target = consumer;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                target.accept((ScreenView) obj);
                return;
            case 1:
                target.accept((List) obj);
                return;
            default:
                Optional optional = (Optional) obj;
                // An empty Optional reaches the target as null.
                target.accept(optional.orElse(null));
                return;
        }
    }
}
