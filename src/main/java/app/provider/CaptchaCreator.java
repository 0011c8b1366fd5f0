/*
 * Runs when a Single is subscribed. The event name and its emitter are queued on the owning
 * ReCaptchaV3Client, and a ListenerRemover is attached so that disposal takes that same entry back
 * out. Kind 0 selects remover kind 0 and any other kind selects remover kind 1; both removers
 * remove the entry by identity in the same way.
 */
package app.provider;

import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Registers a pending callback in the owner's list when the subscription is established.
 */
public final class CaptchaCreator implements SingleOnSubscribe {

    public final int kind;
    public final ReCaptchaV3Client owner;
    public final String eventName;

    public CaptchaCreator(final ReCaptchaV3Client owner, final String eventName, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.eventName = eventName;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void subscribe(final SingleEmitter emitter) {
        switch (kind) {
            case 0:
                ReCaptchaV3Client client = this.owner;
                client.pendingCallbacks.add(new KeyValueEntry(eventName, emitter));
                // Set after the add because RxJava cancels a cancellable at once if the emitter is
                // already disposed, so the entry is still removed in that case.
                emitter.setCancellable(new ListenerRemover(0, client, emitter));
                break;
            default:
                ReCaptchaV3Client client2 = this.owner;
                client2.pendingCallbacks.add(new KeyValueEntry(eventName, emitter));
                emitter.setCancellable(new ListenerRemover(1, client2, emitter));
                break;
        }
    }
}
