/*
 * An Rx consumer that CodeRequester's pipelines share, with kind picking the role. Kind 0 is a
 * subscribe hook that turns loading on. Kind 1 handles a failed resend token request. Any other
 * kind logs errors from the code request itself.
 */
package app.login.verification;

import app.logging.Logger;
import app.messaging.queue.SendException;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class CodeErrorConsumer implements Consumer {
    public final int kind;
    public final CodeRequester requester;

    public CodeErrorConsumer(CodeRequester requester, int kind) {
        this.kind = kind;
        this.requester = requester;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                Disposable disposable = (Disposable) object;
                this.requester.setLoading(true);
                return;
            case 1:
                Throwable resendError = (Throwable) object;
                // A failed token request is reported as error code 2 through onCodeError. In
                // ChannelCodeRequester, that becomes a verification error event.
                this.requester.onCodeError(2);
                return;
            default:
                Throwable throwable = (Throwable) object;
                CodeRequester requester = this.requester;
                // SendException.codeOf classifies the failure. Code 2 is logged only as a warning
                // without the throwable, and code 3 is not logged at all. Every other value is
                // logged as an error together with the throwable.
                int error = SendException.codeOf(throwable);
                Logger logger = requester.logger;
                if (error == 2) {
                    logger.warn("No connection on sendCodeRequestMRx.");
                } else if (error != 3) {
                    logger.error("Error on sendCodeRequestMRx.", throwable);
                }
        }
    }
}
