/*
 * A ConnectionAction chosen by mode. Mode 0 starts the sender's connection and clears its
 * connection reference when that connection terminates. Any other mode does nothing beyond a null
 * check. ReminderMapper pairs that empty action with every handled message.
 */
package app.session2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;

import app.messaging.queue.MessageSender;

public final class ReminderAction implements ConnectionAction {
    public final int mode;

    public ReminderAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Completable execute(MessageSender sender) {
        switch (this.mode) {
            case 0: {
                Completable connectCompletable = sender.connect();
                CompletableSupplier flowSupplier = new CompletableSupplier(sender, 0);

                // Clear the connection reference when the connection terminates
                connectCompletable.getClass();
                Consumer empty = Functions.emptyConsumer();
                Action noOp = Functions.EMPTY_ACTION;

                // In CompletablePeek's argument order, CompletableSupplier mode 0 is the
                // onTerminate callback. It runs after completion or error but not on dispose, and
                // every other hook is a no-op.
                return new CompletablePeek(connectCompletable, empty, empty, noOp, flowSupplier, noOp, noOp);
            }
            default: {
                // Returns an already completed Completable after checking the sender for null.
                sender.getClass();
                return CompletableEmpty.INSTANCE;
            }
        }
    }
}
