/*
 * Consumes results for one SignupPresenter, and the constructor's mode picks both the value type
 * and the handling. Mode 1 handles an authentication failure, mode 2 handles an
 * AuthenticationPasswordResponse, mode 0 feeds an Optional into the presenter's input subject, and
 * any other mode takes a RegionPhoneCode. The default arm writes formState.factory, which
 * SmsCodeOnLoginController.getRegion and SendCodeResultConsumer read back.
 */
package app.login.verification;

import errors.ErrorInfo;
import app.factory.ResultMapper;
import app.items.SwitchSupplier;
import app.logging.Logger;
import app.messaging.queue.SendException;
import app.payment3.AuthenticationPasswordResponse;
import app.plugins.ErrorLogConsumer;
import app.presentation.CallbackConsumer;
import app.support.RegionPhoneCode;
import app.tasks.TaskAction;
import app.verification.model.PhoneServiceEvent;
import app.verification.model.PhoneVerificationEvent;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;
import java.util.Optional;
import app.intents.IntentLauncher;

public final class LoginResultConsumer implements Consumer {

    public final int mode;
    public final SignupPresenter controller;

    public LoginResultConsumer(SignupPresenter controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

        @Override
        public final void accept(Object param) {
            PhoneServiceEvent event = PhoneServiceEvent.SHOW_VERIFICATION_ERROR;
            SignupPresenter mode = this.controller;
            switch (this.mode) {
                case 1: {
                    Throwable error = (Throwable) param;
                    mode.getClass();
                    // Errors with code 2 or 3 are not logged, but the handling below runs for
                    // every code.
                    int code = SendException.codeOf(error);
                    if (code != 3 && code != 2) {
                        mode.log.logError("Error on authentication.", error);
                    }
                    mode.setProgressVisible(false);
                    // For phone sign-up with an active step, the error is shown on the step
                    // itself. The step gets a TryAgainState that wraps a retry task and the step's
                    // previous state, and the method returns. Otherwise the presenter dispatches
                    // ErrorInfo(10), but only if its host view has an error set.
                    if (mode.pendingAccountType.equals("phone")) {
                        SmsCodeOnLoginController step = mode.activeStep;
                        if (step != null) {
                            ScheduledAction action = new ScheduledAction(mode, 1);
                            step.notifyCodeComplete(false);
                            step.setState(new TryAgainState(step, new TaskAction(16, step, action), step.state));
                            step.dispatch(PhoneVerificationEvent.SHOW_VERIFICATION_ERROR, new ErrorInfo(10));
                            return;
                        }
                    }

                    if (mode.host.view.error != null) {
                        mode.dispatch(event, new ErrorInfo(10));
                    }

                    return;
                }

                case 2: {
                    AuthenticationPasswordResponse response = (AuthenticationPasswordResponse) param;
                    // A finished presenter ignores the response. Any ErrorInfo from IntentLauncher
                    // is dispatched before the ordinal switch, so it is shown even for ordinal 2,
                    // which then throws.
                    if (!mode.finished) {
                        ErrorInfo view = IntentLauncher.errorFor(response);
                        if (view != null) {
                            mode.dispatch(event, view);
                        }

                        switch (response.result.ordinal()) {
                            case 2:
                                throw new RuntimeException("NotRequired verification code on login by phone");
                            case 1:
                            // Errors from the deferred Maybe are logged and turned into empty
                            // completion. ResultMapper(23) then maps the result to a Completable
                            // handled by LoginCompleteAction. The subscription joins the
                            // presenter's disposables. Other ordinals do nothing further.
                            case 4: {
                                SwitchSupplier supplier = new SwitchSupplier(13, mode, response);
                                CallbackConsumer callback = new CallbackConsumer(mode, 16);
                                Maybe procedure = mode.controllerRegistry.createDeferred(mode, supplier, callback);
                                Logger logger = mode.log;
                                Objects.requireNonNull(logger);
                                ErrorLogConsumer logging = new ErrorLogConsumer(logger, 3);
                                procedure = procedure.doOnError(logging).onErrorComplete(Functions.alwaysTrue());
                                ResultMapper mapper = new ResultMapper(23);
                                LoginCompleteAction handler = new LoginCompleteAction(mode, 0);
                                Disposable[] disposables = new Disposable[]{new MaybeFlatMapCompletable<>(procedure, mapper).subscribe(handler)};
                                mode.disposables.addAll(disposables);
                            }
                        }
                    }

                    return;
                }

                // An empty Optional emits nothing. A present value reaches inputSubject through
                // SubjectForwarder mode 0, which casts it to RegionPhoneCode.
                case 0: {
                    Optional string = (Optional) param;
                    PublishSubject subject = mode.inputSubject;
                    Objects.requireNonNull(subject);
                    string.ifPresent(new SubjectForwarder(subject, 0));
                    return;
                }

                default:
                    RegionPhoneCode region = (RegionPhoneCode) param;
                    // The region is stored before SET_PHONE_CODE is dispatched.
                    mode.formState.factory = region;
                    mode.dispatch(PhoneServiceEvent.SET_PHONE_CODE, region);
            }
        }

}
