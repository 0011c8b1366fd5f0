/*
 * Maps items from a connection loop to Completables by mode. Modes 0 and 1 turn a Throwable into a
 * Completable that logs it with a fixed message. Mode 2 sends an acknowledgement for a Long id.
 * Any other mode handles a TimedMessage. Mode 1 is reused inside the message branch as its error
 * fallback.
 */
package app.session2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableMergeArrayDelayError;
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext;

import analytics.ErrorLogSource;
import app.orderview.DeferredValueSupplier;
import app.presentation2.ErrorHandler;
import app.proto3.Message2;

public final class ReminderMapper implements Function {
    public final int mode;
    public final ConnectionHandler loop;

    public ReminderMapper(ConnectionHandler receiver, int mode) {
        this.mode = mode;
        this.loop = receiver;
    }

    @Override
    public final Object apply(Object input) {
        ConnectionHandler loop = this.loop;
        switch (this.mode) {
            case 0: {
                Throwable error = (Throwable) input;
                loop.getClass();
                // ErrorLogSource runs only when the returned Completable is subscribed.
                ErrorLogSource source = new ErrorLogSource(loop, "Exception in some connection loop operation.", error, 3);
                return Completable.fromAction(source);
            }
            case 1: {
                Throwable error = (Throwable) input;
                loop.getClass();
                ErrorLogSource source = new ErrorLogSource(loop, "Exception during handling message.", error, 3);
                return Completable.fromAction(source);
            }
            case 2: {
                Long data = (Long) input;
                loop.getClass();
                FailureJob job = new FailureJob(0, data);
                DeferredValueSupplier supplier = new DeferredValueSupplier(data, 1);
                // The acknowledgement goes through sendOrElse, with a DeferredValueSupplier for
                // the same id as the alternative.
                return loop.sendOrElse(job, supplier);
            }
            default: {
                TimedMessage msg = (TimedMessage) input;
                loop.getClass();
                Message2 message = msg.message;
                MessageHandler handler = new MessageHandler(loop, message, msg.connection, msg.createdAt);
                // Deferral makes MessageHandler run on subscription rather than while mapping.
                CompletableDefer deferred = new CompletableDefer(handler);
                ReminderMapper errorMapper = new ReminderMapper(loop, 1);
                // A failing handler, such as one given an uninitialized message, is replaced by
                // mode 1 logging, so a single bad message completes normally.
                CompletableResumeNext resumeNext = new CompletableResumeNext(deferred, errorMapper);
                ReminderAction reminderJob = new ReminderAction(1);
                ErrorHandler errorHandler = new ErrorHandler(26);
                CompletableSource[] sources = new CompletableSource[]{
                        resumeNext,
                        loop.sendOrElse(reminderJob, errorHandler)
                };
                // Both the message handling and the reminder job run. Delay-error merging reports
                // any error only after both have finished.
                return new CompletableMergeArrayDelayError(sources);
            }
        }
    }
}
