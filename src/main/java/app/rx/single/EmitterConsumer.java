/*
 * Forwards a consumed value to a SingleEmitter. Kind 0 sends it as success. Kind 1 sends it as an
 * error after a cast to Throwable. Other kinds send it as success after a cast to String, which
 * throws for non-strings.
 */
package app.rx.single;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class EmitterConsumer implements Consumer {
    public final int kind;
    public final SingleEmitter emitter;

    public EmitterConsumer(SingleEmitter singleEmitter, int i) {
        this.kind = i;
        this.emitter = singleEmitter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.emitter.onSuccess(obj);
                return;
            case 1:
                this.emitter.onError((Throwable) obj);
                return;
            default:
                this.emitter.onSuccess((String) obj);
                return;
        }
    }
}
