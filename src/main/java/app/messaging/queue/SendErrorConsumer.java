/*
 * Logs a send chain's error as a warning, together with the stack captured in the CallSite when
 * the send method was called, so the log points at the requester rather than the subscriber. It is
 * attached with doOnError, so the error still reaches the subscriber. mode only picks which send
 * method the message names.
 */
package app.messaging.queue;

import app.util2.CommonUtils;
import app.diagnostics.CallSite;

import io.reactivex.rxjava3.functions.Consumer;

import version.LogLevel;

public final class SendErrorConsumer implements Consumer<Throwable> {
    private final MessageSender queue;
    private final CallSite request;
    // 0: sendWithAcknowledgement, otherwise sendWithResult
    private final int mode;

    SendErrorConsumer(MessageSender queue, CallSite request, int mode) {
        this.queue = queue;
        this.request = request;
        this.mode = mode;
    }

    @Override public final void accept(Throwable error) {
        switch (this.mode) {
            case 0:
                queue.logger.log(
                        LogLevel.WARNING,
                        error,
                        "Error on sendWithAcknowledgeCRx. Call stacktrace:\n{}",
                        CommonUtils.formatStackTrace(request)
                );
                return;
            default:
                queue.logger.log(
                        LogLevel.WARNING,
                        error,
                        "Error on sendRequestForResultMRx. Call stacktrace:\n{}",
                        CommonUtils.formatStackTrace(request)
                );
                return;
        }
    }
}
