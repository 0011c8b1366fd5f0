/*
 * Handles values from Rx streams in one of two ways, chosen by the constructor that built the
 * instance. With no arguments (mode 1) it takes Throwables: it unwraps RxJava's wrapper
 * exceptions, logs each with a message chosen by its type, and passes unexpected types on to the
 * current thread's uncaught exception handler. With a SignupPresenter (mode 0) it takes an
 * AuthenticateResultCode and, by the code's ordinal, updates the presenter's active step, progress
 * indicator and error display.
 */
package app.login.verification;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;

import errors.ErrorInfo;
import analytics2.Analytics;
import app.analytics.params.StringParam;
import app.logging.Logger;
import app.payment3.AuthenticateResultCode;
import app.verification.model.PhoneServiceEvent;
import messages.MessageBuilder;

public class ErrorConsumer implements Consumer {

    public final int mode;
    /**
     * Typed Object because it holds a Logger in mode 1 and a SignupPresenter in mode 0. logError
     * casts it to Logger, so logError only fits mode 1.
     */
    public final Object logger;

    public ErrorConsumer() {
        this.mode = 1;
        this.logger = Logger.forClass(this.getClass());
    }

    public void logError(Throwable throwable) {
        // RxJava wraps the real failure in these exception types
        Throwable e = throwable;
        if(throwable instanceof UndeliverableException || throwable instanceof OnErrorNotImplementedException) {
            e = throwable.getCause();
        }

        String message;
        if(e instanceof IOException) {
            message = "Fine, irrelevant network problem or API that throws on cancellation";
        } else if(e instanceof InterruptedException) {
            message = "Fine, some blocking code was interrupted by a dispose call";
        } else if(e instanceof IllegalStateException) {
            message = "That\'s a bug in RxJava or in a custom operator";
        } else {
            // NullPointerException and IllegalArgumentException get the application-bug message,
            // and any other type gets the generic one. Both messages log the original throwable,
            // still wrapped.
            if(!(e instanceof NullPointerException) && !(e instanceof IllegalArgumentException)) {
                ((Logger)this.logger).logError("Undeliverable exception received, not sure what to do", throwable);
            } else {
                ((Logger)this.logger).logError("That\'s likely a bug in the application", throwable);
            }

            // Unexpected types are not swallowed: the unwrapped cause goes to the thread's
            // handler. The return keeps the shared log call below from logging the throwable a
            // second time.
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
            return;
        }

        ((Logger)this.logger).logError(message, throwable);
    }

        /**
         * The mode sets the parameter type: mode 0 casts it to AuthenticateResultCode and any
         * other mode casts it to Throwable, so a value of the other type fails with
         * ClassCastException.
         */
        @Override
        public void accept(Object param) {
            switch (this.mode) {
                case 0:
                    AuthenticateResultCode result = (AuthenticateResultCode) param;
                    int ordinal = result.ordinal();
                    switch (ordinal) {
                        // Acts only when the presenter has an active step. The step's
                        // getCodeLength, checked against 1 and then 2 through
                        // MessageBuilder.matches, picks the success event. Any other value tracks
                        // only the sign-up event. rightToLeft is then set to true, and the step's
                        // evaluate returns it.
                        case 0: {
                            SignupPresenter presenter = (SignupPresenter) this.logger;
                            if (presenter.activeStep != null) {
                                Analytics.trackEvent("Sign up", new StringParam("phone number", 4));
                                SmsCodeOnLoginController code = presenter.activeStep;
                                if (MessageBuilder.matches(code.getCodeLength(), 1)) {
                                    Analytics.trackBare("SMS_Success");
                                } else if (MessageBuilder.matches(code.getCodeLength(), 2)) {
                                    Analytics.trackBare("MissedCall_Success");
                                }

                                code.rightToLeft = true;
                            }

                            return;
                        }

                        // Ordinals 5 and 7, ordinal 9, and ordinals 2 and 8 all follow one shape:
                        // reset and refresh the step if there is one, hide progress, then dispatch
                        // an error. They differ only in ErrorInfo 13, 9 and 14.
                        case 5:
                        case 7: {
                            SignupPresenter presenter = (SignupPresenter) this.logger;
                            SmsCodeOnLoginController code = presenter.activeStep;
                            if (code != null) {
                                code.rightToLeft = false;
                                code.refresh();
                            }

                            presenter.setProgressVisible(false);
                            presenter.dispatch(PhoneServiceEvent.SHOW_VERIFICATION_ERROR, new ErrorInfo(13));
                            return;
                        }

                        case 1:
                        case 3:
                        case 4:
                        case 6: {
                            SignupPresenter presenter = (SignupPresenter) this.logger;
                            // A null pendingAccountType also takes this branch, because equals on
                            // the literal returns false for null.
                            if (!"phone".equals(presenter.pendingAccountType) && !"com.google.firebase".equals(presenter.pendingAccountType)) {
                                // Progress is hidden only when the flip leaves the flag false. For
                                // example, true becomes false and progress hides, while false
                                // becomes true and progress stays. The token request is retried
                                // either way.
                                if (!(presenter.initialized ^= true)) {
                                    presenter.setProgressVisible(false);
                                }

                                presenter.requestOAuthToken(presenter.lastOAuthRequest);
                                return;
                            }

                            SignupPresenter.showCodeError(presenter, result);
                            return;
                        }

                        case 9: {
                            SignupPresenter presenter = (SignupPresenter) this.logger;
                            SmsCodeOnLoginController code = presenter.activeStep;
                            if (code != null) {
                                code.rightToLeft = false;
                                code.refresh();
                            }

                            presenter.setProgressVisible(false);
                            presenter.dispatch(PhoneServiceEvent.SHOW_VERIFICATION_ERROR, new ErrorInfo(9));
                            return;
                        }

                        case 2:
                        case 8: {
                            SignupPresenter presenter = (SignupPresenter) this.logger;
                            SmsCodeOnLoginController code = presenter.activeStep;
                            if (code != null) {
                                code.rightToLeft = false;
                                code.refresh();
                            }

                            presenter.setProgressVisible(false);
                            presenter.dispatch(PhoneServiceEvent.SHOW_VERIFICATION_ERROR, new ErrorInfo(14));
                            return;
                        }
                    }

                    return;

                default:
                    Throwable e = (Throwable) param;
                    this.logError(e);
            }
        }

    public ErrorConsumer(SignupPresenter presenter) {
        this.mode = 0;
        this.logger = presenter;
    }

}
