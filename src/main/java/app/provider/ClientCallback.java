/*
 * Handles the signals of the ReCaptchaV3 client's setup, chosen by kind. Kind 0 takes the
 * subscription and opens an initialization session on the owner. Kind 1 takes the ready client.
 * Any other kind takes the failure. Success and a final failure both close that session and hand
 * drainPending either a StateUpdater or an ErrorAction. A retryable failure calls initClient again
 * and returns early, which leaves the session and the pending callbacks in place for the next
 * attempt.
 */
package app.provider;

import analytics2.Analytics;

import app.checkout.ErrorAction;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import messaging.store.StateUpdater;

public final class ClientCallback implements Consumer {

    public final int kind;
    public final ReCaptchaV3Client owner;

    public ClientCallback(final ReCaptchaV3Client owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object input) {
        switch (kind) {
            case 0:
                Disposable subscription = (Disposable) input;

                ReCaptchaV3Client instance = this.owner;
                instance.resultHandler = instance.settings.openSession("recaptcha_v3_client_initialization");
                break;
            case 1:
                ReadyClient client = (ReadyClient) input;

                ReCaptchaV3Client parent = this.owner;
                // State, listener and error are assigned before drainPending is handed the
                // StateUpdater.
                parent.state = 3;
                parent.listener = client;
                parent.error = null;
                parent.log.info("ReCaptchaV3 client successfully setup.");
                Analytics.trackBare("DEV_Captcha_Inited");

                if (parent.retriesLeft < 2) {
                    Analytics.trackBare("DEV_Captcha_Reinited_After_Error");
                }

                // The session opened by kind 0 is closed once and then nulled, so a later close
                // finds nothing to close.
                if (parent.resultHandler != null) {
                    parent.resultHandler.close();
                    parent.resultHandler = null;
                }

                parent.drainPending(new StateUpdater(3, parent, client));
                break;
            default:
                Throwable e = (Throwable) input;

                ReCaptchaV3Client self = this.owner;
                self.listener = null;
                Analytics.trackBare("DEV_Captcha_Init_Error");
                // Network failures set state 1 and retry while retriesLeft is above zero. The
                // early return skips closing the session and draining, so waiting callers stay
                // queued for the retry.
                if (e instanceof NetworkException) {
                    self.error = e;
                    self.log.warn("Network problems during initialization of captcha client.");
                    self.state = 1;
                    if (self.retriesLeft > 0) {
                        self.initClient(self.siteKey);
                        return;
                    }
                } else if (e instanceof InvalidSiteKeyException) {
                    self.log.error(e);
                    self.error = new IllegalStateException(
                            "ReCaptchaV3 client has bad site key.", e);
                    self.state = 4;
                } else {
                    self.error = e;
                    self.state = 1;
                    if (self.retriesLeft > 0) {
                        self.log.warn("Cannot initialize captcha client.");
                        self.initClient(self.siteKey);
                        return;
                    } else {
                        self.log.error(new IllegalStateException("Cannot initialize captcha client.", e));
                    }
                }

                if (self.resultHandler != null) {
                    self.resultHandler.close();
                    self.resultHandler = null;
                }
                self.drainPending(new ErrorAction(e, 13));
                break;
        }
    }
}
