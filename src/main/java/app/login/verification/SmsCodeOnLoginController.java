/*
 * Implements a verification step that takes its settings from the SignupPresenter it was built
 * with. The code length follows the presenter's selected delivery channel, and the region comes
 * from the presenter's form state. Verifying runs the check as a Completable whose subscription is
 * kept in this step's disposables. ErrorConsumer and LoginResultConsumer drive the step from
 * outside by setting rightToLeft, refreshing it and changing its state.
 */
package app.login.verification;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import contact.CodeRequest;
import analytics.DispatchingAction;
import app.dispatch2.ResultHandler;
import app.dispatch2.ViewModelProviderHelper;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.DeliveryChannel;
import app.support.RegionPhoneCode;
import app.switchmap.MultiTypeHolder;
import app.phone.CodeRepository;
import app.notify.ViewContext;

public final class SmsCodeOnLoginController extends VerificationPresenter {

    public final SignupPresenter controller;

    public SmsCodeOnLoginController(SignupPresenter controller, ViewContext context, AuthenticationPasswordResponse response) {
        super(context, response, null, null, "signup");
        this.controller = controller;
    }

    @Override
    public final int getCodeLength() {
        int mode;
        // Ordinal 0 gives 1 and ordinal 3 gives 2, and any other ordinal throws. ErrorConsumer
        // uses this value to pick the SMS or missed-call success event.
        switch (this.controller.accountSelection.channel.ordinal()) {
            case 0:
                mode = 1;
                return mode;

            case 3:
                mode = 2;
                return mode;

            default:
                throw new IllegalArgumentException("Wrong type of ContactChannel");
        }
    }

    @Override
    public final MultiTypeHolder getRegion() {
        ViewModelProviderHelper helper = this.controller.formState;
        RegionPhoneCode factory = (RegionPhoneCode) helper.factory;
        String cache = (String) helper.cache;
        return ((CodeRepository) helper.store).createPhoneNumber(factory, cache);
    }

    @Override
    public final void verifyCode(String code) {
        CodeRequest request = this.controller.accountSelection;
        // Throws NullPointerException when no account is selected, before the action is built.
        request.getClass();
        DispatchingAction action = new DispatchingAction(4, request, code);

        CompletableFromAction completion = new CompletableFromAction(action);
        ResultHandler disposable = new ResultHandler(this, 15);
        Completable subject = completion.doOnError(disposable);
        // Errors go to ResultHandler(this, 15) and are then completed away, so the subscription
        // never reports an error.
        Disposable[] disposables = new Disposable[]{subject.onErrorComplete(Functions.alwaysTrue()).subscribe()};
        this.disposables.addAll(disposables);
    }

    @Override
    public final Maybe submitCode(String code, String prefix) {
        // Always uses SERVER_MISSED_CALL, whatever channel accountSelection holds.
        return this.services.profileController.sendAuthorizedRequest(code, DeliveryChannel.SERVER_MISSED_CALL, prefix);
    }

    /** A login code check has no contact error of its own to handle: the screen keeps its direction. */
    @Override
    public final Boolean evaluate(Object value) {
        return this.rightToLeft;
    }

    @Override
    public final String describe() {
        return "SmsCodeOnLoginController";
    }

}
