/*
 * Presenter for the code-entry screen. It owns the SMS and call requesters and the current state
 * object, and user actions reach that state through onStateEvent. setState releases the old state
 * before finishing the new one. The constructor applies the server response: an already-sent
 * notice, the code length and the initial resend state. Typed codes are trimmed to codeLength and
 * verified once they are complete.
 */
package app.login.verification;

import app.actions.VerificationAction;
import app.actions.VerificationActionType;
import app.checkout.BasePresenter;
import app.compare.ArgsCombiner;
import app.core2.TaggedWrapper;
import app.dispatch2.ResultHandler;
import app.observers.ScreenView;
import app.observers.TransitionType;
import util.handler.Clock;
import app.payment3.AccountVerificationStatus;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.BrandContact;
import app.payment3.ContactType;
import app.payment3.VerificationType;
import app.switchmap.MultiTypeHolder;
import app.reset.SharedInstance;
import app.rx.DisposableUtils;
import app.screen.ScreenSupplier;
import app.util4.ClockOffset;
import app.util4.CollectionUtils;
import app.verification.model.MessageInfo;
import app.verification.model.PhoneVerificationEvent;
import app.verification.model.RetryState;
import app.verification.model.SetCodeEvent;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.Iterator;
import java.util.List;

public abstract class VerificationPresenter extends BasePresenter {
    /** The screen's log under the name the code response handler (ResultHandler kind 17) writes to. */
    public final app.logging.Logger logger = log;
    /**
     * Receives SharedInstance on action ordinal 1. Call mode in SmsOrCallCodeRequester waits for
     * its next emission before submitting.
     */
    public final PublishSubject eventSubject = PublishSubject.create();
    /**
     * Replace this through setState so that each state's finish is matched by a release.
     */
    public TaggedWrapper state = new TaggedWrapper(this, 20);
    public final String destination;
    public final ClockOffset clock;
    public final Clock mainHandler;
    /**
     * Built by the overridable createSmsRequester, whose default is an SmsOrCallCodeRequester in
     * mode 0.
     */
    public final CodeRequester smsRequester;
    public final SmsOrCallCodeRequester callRequester;
    /**
     * The success consumer of the subscription that ChannelCodeRequester makes on each code
     * request.
     */
    public final ResultHandler successHandler = new ResultHandler(this, 17);
    /**
     * The trimmed code last typed, or null when the input is blank.
     */
    public String currentCode;
    /**
     * Starts at 0 and takes the response's length when that length is nonzero.
     */
    public int codeLength;
    public TransitionType defaultDirection;
    public TransitionType rtlDirection;
    /**
     * Chooses which of the two stored directions getDirection returns.
     */
    public boolean rightToLeft;

    public VerificationPresenter(ViewContext view, AuthenticationPasswordResponse response, TransitionType transitionType, TransitionType transitionType2, String destination) {
        super(view);
        this.rtlDirection = transitionType;
        this.defaultDirection = transitionType2;
        this.destination = destination;
        this.clock = this.services.storage;
        this.mainHandler = this.services.getAnalyticsTracker();
        this.smsRequester = this.createSmsRequester();
        this.callRequester = new SmsOrCallCodeRequester(this, this.services.getFeatureFlags(), 1);
        this.eventFactory = new ArgsCombiner(7);
        // An already-sent response first triggers a notice carrying the contact type, code length
        // and sentAt.
        if (response.result == AccountVerificationStatus.ALREADY_SENT) {
            this.sendEvent(PhoneVerificationEvent.NOTIFY_CODE_ALREADY_SENT, new RetryState(this.getContactType(), this.getCodeLength(), response.sentAt));
        }

        this.addListener(this.smsRequester);
        this.addListener(this.callRequester);
        int responseCodeLength = response.codeLength;
        PhoneVerificationEvent setCodeEvent = PhoneVerificationEvent.SET_CODE;
        // When the response changes the length, SET_CODE is sent twice. For example, a length of 6
        // over the initial 0 sends (code, 6) twice, while an unchanged length sends it once.
        if (responseCodeLength != 0 && this.codeLength != responseCodeLength) {
            this.codeLength = responseCodeLength;
            this.sendEvent(setCodeEvent, new SetCodeEvent(this.currentCode, responseCodeLength));
        }

        this.sendEvent(setCodeEvent, new SetCodeEvent(this.currentCode, this.codeLength));
        // The initial state comes from retryAt and from the next verification types the response
        // allows.
        this.setState(this.createInitialState(response.retryAt, response.nextVerificationTypes));
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
        DisposableUtils.dispose(this.smsRequester.codeSubscription);
        this.smsRequester.disposed = true;
        DisposableUtils.dispose(this.callRequester.codeSubscription);
        this.callRequester.disposed = true;
        this.state.release();
    }

    @Override
    public final void onEventReceived(ScreenView view) {
        super.onEventReceived(view);
        this.updateMessage();
    }

    public CodeRequester createSmsRequester() {
        return new SmsOrCallCodeRequester(this, this.services.getFeatureFlags(), 0);
    }

    public ContactType getContactType() {
        return ContactType.PHONE;
    }

    public TaggedWrapper createInitialState(long retryAt, List verificationTypes) {
        long nextTime = retryAt - this.clock.getOffsetTimeMillis();
        // remaining clamps the delay at zero. For example, retryAt 5000 with an offset time of
        // 8000 gives remaining 0 and shouldResend 1, and retryAt 0 gives shouldResend 0.
        long remaining = nextTime <= 0L ? 0L : nextTime;
        // the code can be requested again right away once retryAt has passed
        int shouldResend = retryAt > 0L && remaining <= 0L ? 1 : 0;
        Iterator iterator = CollectionUtils.orEmpty(verificationTypes).iterator();

        // The first SMS or missed-call type in list order decides the state, and other types are
        // passed over. With neither present, or with a null list, a plain TaggedWrapper is
        // returned.
        while (iterator.hasNext()) {
            VerificationType type = (VerificationType) iterator.next();
            if (type == VerificationType.SERVER_SMS) {
                return shouldResend != 0 ? new ResendCodeState(this, 1) : new ResendAfterDelayState(this, retryAt, 1);
            }

            if (type == VerificationType.SERVER_MISSED_CALL) {
                return shouldResend != 0 ? new ResendCodeState(this, 0) : new ResendAfterDelayState(this, retryAt, 0);
            }
        }

        return new TaggedWrapper(this, 20);
    }

    public void updateMessage() {
        // Sent again on each received screen event, so the message follows the current region and
        // code length.
        this.sendEvent(PhoneVerificationEvent.SET_MESSAGE, new MessageInfo(this.getCodeLength(), this.codeLength, this.getRegion(), null));
    }

    /**
     * The old state's release runs before the new state's finish, so anything one state switched
     * on, such as progress or try again, is reset before the next state applies its own.
     */
    public final void setState(TaggedWrapper state) {
        this.state.release();
        this.state = state;
        state.finish();
    }

    public abstract MultiTypeHolder getRegion();

    public abstract int getCodeLength();

    public abstract void verifyCode(String code);

    public final void notifyCodeComplete(boolean enabled) {
        // ProgressState moves on only when this is false.
        this.state.setEnabled(enabled);
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        return this.wrap(new ScreenSupplier(this, 18));
    }

    @Override
    public final TransitionType getDirection() {
        // Falls back to RIGHT_TO_LEFT or LEFT_TO_RIGHT when the chosen direction is null.
        TransitionType direction;
        if (this.rightToLeft) {
            direction = this.rtlDirection;
            return direction != null ? direction : TransitionType.RIGHT_TO_LEFT;
        } else {
            direction = this.defaultDirection;
            return direction != null ? direction : TransitionType.LEFT_TO_RIGHT;
        }
    }

    @Override
    public void onStateEvent(EnumValueBase action) {
        VerificationAction event = (VerificationAction) action;
        switch (((VerificationActionType) event.kind).ordinal()) {
            case 0 -> {
                TaggedWrapper wrapper = this.state;
                // Ordinal 0 closes the screen with a left-to-right transition, unless a
                // ProgressState is current, in which case it is ignored.
                if (!(wrapper instanceof ProgressState)) {
                    this.defaultDirection = TransitionType.LEFT_TO_RIGHT;
                    this.rightToLeft = false;
                    this.close();
                }
            }
            case 1 -> this.eventSubject.onNext(SharedInstance.INSTANCE);
            // Ordinals 2 and 4 both go to the current state's stop, which resends in a resend
            // state or moves on in TryAgainState.
            case 2, 4 -> this.state.stop();
            case 3 -> {
                BrandContact brand = this.client.profileController.registrationData;
                // A blank terms URL falls back to a fixed address.
                String url = CollectionUtils.isNotBlank(brand.termsUrl) ? brand.termsUrl : "https://app.example/terms-and-conditions";
                this.sendEvent(PhoneVerificationEvent.SHOW_WEB_PAGE, url);
            }
            case 5 -> {
                // The state hears of the change before the code is parsed, so TryAgainState moves
                // on for any edit.
                this.state.onCodeChanged();
                String enteredCode = CollectionUtils.trimToNull((String) event.value);
                if (enteredCode == null) {
                    this.currentCode = null;
                } else {
                    int length = enteredCode.length();
                    // Longer input keeps only its last codeLength characters, and the view is
                    // corrected. For example, with codeLength 4, input 123456 becomes 3456, which
                    // is then complete and verified.
                    if (length > this.codeLength) {
                        enteredCode = enteredCode.substring(enteredCode.length() - this.codeLength);
                        length = enteredCode.length();
                        this.sendEvent(PhoneVerificationEvent.SET_CODE, new SetCodeEvent(enteredCode, this.codeLength));
                    }

                    this.currentCode = enteredCode;
                    // Only a code of exactly codeLength characters is verified, and shorter input
                    // is just stored.
                    if (length == this.codeLength) {
                        this.notifyCodeComplete(true);
                        this.verifyCode(enteredCode);
                    }
                }
            }
        }

    }

    public abstract Maybe submitCode(String number, String code);

    public abstract Boolean evaluate(Object value);
}
