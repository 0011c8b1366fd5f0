/*
 * Routes three kinds of dialog callbacks into one DialogPresenter, chosen by kind. Kind 0 reacts
 * to a new pending request by scheduling a MultiTaskRunnable on the presenter's animation queue.
 * Kind 1 takes a request and a result, and dismisses and publishes only if that request is still
 * the pending one. Any other kind marks a finished show or hide animation: it pops the queue head,
 * runs the next step, then publishes the request with its new visibility.
 */
package app.eta;

import app.dispatch3.MultiTaskRunnable;

import app.dialog.input.ActionDialogController;

import app.request.TitledItem;

import app.ui.screen.ScreenPresenterWithArgs;

import app.util4.KeyValueEntry;

import app.wiring.EnumValueBase;

import java.util.Objects;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.function.BiConsumer;

public final class DialogEventConsumer implements BiConsumer {
    /**
     * Selects the branch in accept. DialogPresenter builds kind 0 for its pending-request binding,
     * kind 1 as the controller's action callback and kind 2 as its result callback; any value
     * other than 0 or 1 behaves as 2.
     */
    public final int kind;
    public final DialogPresenter presenter;

    public DialogEventConsumer(DialogPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final BiConsumer andThen(BiConsumer after) {
        int i = this.kind;
        return BiConsumer.super.andThen(after);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                TitledItem request = (TitledItem) obj;
                Boolean visibility = (Boolean) obj2;
                DialogPresenter dialogPresenter = this.presenter;
                try {
                    ArrayDeque queue = (ArrayDeque) dialogPresenter.animationQueue.queue;
                    // The head is the animation that just ended. On an empty queue remove throws
                    // NoSuchElementException, which is only logged, and the visibility change is
                    // still published below.
                    queue.remove();
                    // peek leaves the next animation at the head, so its own completion removes it
                    // later; a null result means nothing is waiting.
                    Runnable next = (Runnable) queue.peek();
                    if (next != null) {
                        next.run();
                    }
                } catch (NoSuchElementException e) {
                    DialogPresenter.LOG.error("Error on finishing an animation in the host " + dialogPresenter.parent + " when visibility changed to " + visibility + " for dialog with request " + request, e);
                }
                dialogPresenter.visibilityChanges.onNext(new KeyValueEntry(request, visibility));
                return;
            }
            TitledItem request2 = (TitledItem) obj;
            EnumValueBase result = (EnumValueBase) obj2;
            DialogPresenter dialogPresenter2 = this.presenter;
            // A result for a request other than the pending one, for example one replaced by
            // showRequest, is dropped without dismissing anything.
            if (Objects.equals(request2, dialogPresenter2.pendingRequest.value)) {
                dialogPresenter2.dismissCurrent();
                // A null result still dismisses the dialog but publishes nothing, because RxJava
                // subjects reject null items.
                if (result != null) {
                    dialogPresenter2.results.onNext(result);
                    return;
                }
                return;
            }
            return;
        }
        ActionDialogController dialogController = (ActionDialogController) obj;
        TitledItem request3 = (TitledItem) obj2;
        DialogPresenter dialogPresenter3 = this.presenter;
        // When dismissCurrent clears the binding, the request arrives as null and nothing is
        // scheduled.
        if (request3 != null) {
            MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable((ScreenPresenterWithArgs) dialogPresenter3, dialogController, request3, 17);
            dialogPresenter3.animationQueue.schedule(multiTaskRunnable);
        }
    }
}
