/*
 * Base for steps that verify a contact (target) and attach it to the account, or merge it with the
 * account that already owns it. verifyCode sends a code check, and PhoneVerificationConsumer then
 * submits the change, asks for a password, or reports a conflict. onStateEvent collects values and
 * a password flag from view actions and resubmits through submitVerification. submitVerification
 * sends a merge request once passwordProvided is set, and a plain identity change otherwise. Each
 * request shows progress until it ends and keeps its disposable, so a new request cancels the
 * previous one.
 */
package app.login.verification;

import app.actions.VerificationAction;
import app.actions.VerificationActionType;
import app.notify.ViewContext;
import app.messaging.queue.MessageSender;
import app.observers.TransitionType;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.ChangeAccountIdentityRequest;
import app.payment3.CheckAccountIdentityRequest;
import app.payment3.ContactType;
import app.payment3.DeliveryChannel;
import app.payment3.MergeAccountRequest;
import app.phone.CodeRepository;
import app.plugins.ErrorLogConsumer;
import app.rx.DisposableUtils;
import app.switchmap.MultiTypeHolder;
import app.verification.model.PhoneVerificationEvent;
import app.verification.model.PhoneVerificationEventWrapper;
import app.wiring.EnumValueBase;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;

import java.util.Objects;

public abstract class PhoneVerificationStep extends VerificationPresenter {

    /**
     * Filled by action ordinal 7 and sent only as the merge request's mergePassword.
     */
    public String verificationCode;

    public final NamedValue target;
    public final boolean mergeAllowed;

    /**
     * Filled by action ordinal 6 and sent as the password field of both the merge and the change
     * request.
     */
    public String mergeCode;

    /**
     * Holds the passwordAuthEnabled value from a successful code check. When it is true, ordinals
     * 6 and 8 ask the view for another step before submitting.
     */
    public boolean mergeConfirmed;
    /**
     * Set by action ordinal 8. It switches submitVerification from a change request to a merge
     * request.
     */
    public boolean passwordProvided;

    /**
     * submitDisposable belongs to the code check and verifyDisposable to the change or merge
     * request. Each is disposed before its request is sent again.
     */
    public Disposable submitDisposable;
    public Disposable verifyDisposable;

    public PhoneVerificationStep(ViewContext context, NamedValue target, AuthenticationPasswordResponse data, TransitionType direction, TransitionType rtlDirection, String title) {
        super(context, data, direction, rtlDirection, title);
        this.target = target;
        // Read once at construction. It decides whether a successful check first asks for the
        // current password.
        this.mergeAllowed = session()
                .account
                .passwordAuthEnabled;
    }

    /**
     * Handles the server's ProfileError for the updated contact; the answer becomes the step's
     * rightToLeft direction before it refreshes.
     */
    public abstract Boolean handleResult(Object state);

    /** The presenter's result check is the step's handling of the server's ProfileError. */
    @Override
    public final Boolean evaluate(Object value) {
        return handleResult(value);
    }

    public final void submitVerification() {
        Single request;
        // Disposing the earlier submission first keeps only one change or merge request alive at a
        // time.
        DisposableUtils.dispose(this.verifyDisposable);
        // Both request types carry currentCode as otp and mergeCode as password. The merge request
        // also carries verificationCode as mergePassword.
        if (this.passwordProvided) {
            MessageSender sender = session();
            ContactType contactType = this.target.type;
            String email = this.target.value;
            String name = this.currentCode;
            String phone = this.mergeCode;
            String password = this.verificationCode;

            MergeAccountRequest merge = new MergeAccountRequest();
            merge.identityType = contactType;
            merge.identity = email;
            merge.otp = name;
            merge.password = phone;
            merge.mergePassword = password;

            request = sender.sendForResult(merge);
        } else {
            MessageSender sender = session();
            ContactType contactType = this.target.type;
            String email = this.target.value;
            String name = this.currentCode;
            String phone = this.mergeCode;

            ChangeAccountIdentityRequest change = new ChangeAccountIdentityRequest();
            change.identityType = contactType;
            change.identity = email;
            change.otp = name;
            change.password = phone;

            request = sender.sendForResult(change);
        }

        // Progress is shown before subscribing. ProgressResetAction 0 clears it when the request
        // ends by success, error or disposal.
        notifyCodeComplete(true);

        Single finished = request.doFinally(new ProgressResetAction(this, 0));
        Objects.requireNonNull(this.log);
        Single logged = finished.doOnError(new ErrorLogConsumer(this.log, 4));
        PhoneVerificationConsumer consumer1 = new PhoneVerificationConsumer(this, 0);
        PhoneVerificationConsumer consumer2 = new PhoneVerificationConsumer(this, 1);
        // Errors are logged by doOnError and then reach consumer mode 1, and successes reach mode
        // 0.
        this.verifyDisposable = logged.subscribe(consumer1, consumer2);
    }

    @Override
    public final void verifyCode(String code) {
        // A new check cancels any earlier check still running.
        DisposableUtils.dispose(this.submitDisposable);

        MessageSender sender = session();
        ContactType contactType = (ContactType) this.target.type;
        sender.getClass();
        CheckAccountIdentityRequest check = new CheckAccountIdentityRequest();
        check.identityType = contactType;
        check.identity = (String) this.target.value;
        check.otp = code;
        Single single = sender.sendForResult(check);

        notifyCodeComplete(true);

        this.submitDisposable = new SingleDoFinally<>(single, new ProgressResetAction(this, 1))
                .subscribe(new PhoneVerificationConsumer(this, 2), new PhoneVerificationConsumer(this, 3));
    }

    @Override
    public final void onStateEvent(EnumValueBase event) {
        VerificationAction action = (VerificationAction) event;
        switch (((VerificationActionType) action.type).ordinal()) {
            case 6:
                this.mergeCode = (String) action.data;
                // Without mergeConfirmed the change is submitted right away. With it, the view is
                // first asked to confirm the merge for the target, and nothing is submitted yet.
                if (!this.mergeConfirmed) {
                    break;
                }
                emit(new PhoneVerificationEventWrapper(PhoneVerificationEvent.REQUEST_CONFIRM_MERGE, this.target));
                return;
            case 7:
                this.verificationCode = (String) action.data;
                break;
            case 8:
                this.passwordProvided = true;
                // When mergeConfirmed is set, the view is asked for the merge password instead of
                // submitting now.
                if (this.mergeConfirmed) {
                    emit(new PhoneVerificationEventWrapper(PhoneVerificationEvent.REQUEST_MERGE_PASSWORD, null));
                    return;
                }
                break;
            default:
                // Other action types go to the presenter's own handling and never submit.
                super.onStateEvent(event);
                return;
        }
        submitVerification();
    }

    @Override
    public final MultiTypeHolder getRegion() {
        CodeRepository notifier = this.processor.getNotifier();
        NamedValue target = this.target;
        // Only phone targets yield a parsed number; any other contact type gives null.
        if (target.type == ContactType.PHONE) {
            return notifier.parsePhoneNumber(target.value);
        }
        return null;
    }

    @Override
    public final Maybe submitCode(String channel, String token) {
        // The delivery channel is fixed to SERVER_MISSED_CALL. The channel and token arguments
        // pass through unchanged.
        return session().cancelConfirmSignUp(
                channel,
                DeliveryChannel.SERVER_MISSED_CALL,
                token);
    }

    @Override
    public final CodeRequester createSmsRequester() {
        // Variant 1 of VerificationRequester asks for an SMS to the number parsed from getRegion.
        return new VerificationRequester(this, this.processor.getFeatureFlags(), 1);
    }
}
