/*
 * Drives the phone sign-up and sign-in screen. It turns view actions into form updates, code
 * requests, a country picker, OAuth token requests and web pages, and it sends state back through
 * dispatched PhoneServiceEvents. The form's factory holds the chosen country code and its cache
 * holds the national number. setPendingAccount starts an authenticate request on the shared phone
 * session. progressShowing, requestInFlight and codeRequestAllowed together decide whether
 * requesting a code is enabled. The constructor resumes a sign-in left pending on the session and
 * seeds the default country.
 */
package app.login.verification;

import analytics2.Analytics;
import app.actions.SignupAction;
import app.actions.SignupActionType;
import app.authentication.AuthEventConsumer;
import app.authentication.AuthStateAction;
import app.authentication.ConnectionSession;
import app.checkout.BasePresenter;
import app.checkout.Navigator;
import app.checkout.ValueSupplier;
import app.checkout.VerificationCodeHandler;
import messages.MessageBuilder;
import app.compare.ArgsCombiner;
import app.dispatch2.ViewModelProviderHelper;
import app.errors.ErrorMessage;
import app.events.EventCallback;
import app.factory.ResultMapper;
import app.text.TextFormatter;
import app.filter.ConstantMapper;
import app.messaging.queue.SendException;
import app.navigation.ControllerLauncher;
import app.navigation.ScreenNavigator;
import contact.CodeRequest;
import app.oauth.OAuthTokenRequest;
import app.observers.TransitionType;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.payment3.AuthenticateRequest;
import app.payment3.AuthenticateResultCode;
import app.payment3.BrandContact;
import app.phone.CodeRepository;
import app.presentation2.MultiFunction;
import app.rx.DisposableUtils;
import app.screen.ScreenSupplier;
import app.session3.LocationProcessor;
import app.strings.LocalizedStrings;
import app.support.RegionPhoneCode;
import app.switchmap.MultiTypeHolder;
import app.util.StringUtils;
import app.util4.CollectionUtils;
import app.verification.model.CodeCheckResult;
import app.verification.model.PhoneServiceEvent;
import app.verification.model.PhoneServiceEventWrapper;
import app.verification.model.PhoneVerificationEvent;
import version.LogLevel;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.subjects.MaybeSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;

public final class SignupPresenter extends BasePresenter {

    public boolean initialized;

    /**
     * Records what setProgressVisible last asked for. While it is true, requesting a code stays
     * disabled.
     */
    public boolean progressShowing;

    public final PassengerAddCreditCardController host;
    public final ControllerLauncher phoneService;
    public final CodeRepository phoneRepository; // phone service
    public final VerificationCodeHandler stepListener;
    public final ViewModelProviderHelper formState;
    /**
     * Set by action ordinal 9. It is one of the three inputs to ENABLE_REQUEST_CODE.
     */
    public boolean codeRequestAllowed;
    public final ErrorConsumer resultConsumer;
    public final LoginResultConsumer loginResultConsumer;
    /**
     * getDirection reports this value. It starts as RIGHT_TO_LEFT, the back action sets
     * DEFAULT_SYSTEM, and FlowStep's auth step copies the host's layout direction into it.
     */
    public TransitionType rtlDirection;
    /**
     * The running authenticate subscription. setPendingAccount disposes it before a new request,
     * and clearDisposables disposes it on teardown.
     */
    public Disposable loginDisposable;
    public final PublishSubject inputSubject;
    public final PublishSubject eventSubject;
    /**
     * The type and name from the last setPendingAccount call. requestOAuthToken reads them only
     * when the same request object is passed again.
     */
    public String pendingAccountType;
    public String pendingAccountName;
    /**
     * Compared by identity in requestOAuthToken to tell a retry from a new request.
     */
    public OAuthTokenRequest lastOAuthRequest; // or null

    /**
     * Read by setProgressVisible and updateRequestCodeEnabled. While it is true, progress shows
     * and code requests stay off.
     */
    public boolean requestInFlight;

    /**
     * The verification step currently open. showCodeError and FlowStep.onEnable do nothing while
     * it is null.
     */
    public SmsCodeOnLoginController activeStep;
    public String pendingValue;
    public CodeRequest codeRequest;
    /** The way the sign-in code goes for the number in savedState (its parent the fallback). */
    public CodeRequest accountSelection;
    public String savedState;

    @Override // app.checkout.BasePresenter
    public final presenter.BasePresenter createFlow(ServiceDependencies state) {
        return wrap(new ScreenSupplier(this, state, 11));
    }

    @Override // app.checkout.BasePresenter
    public final TransitionType getDirection() {
        return this.rtlDirection;
    }

    @Override // app.checkout.BasePresenter
    public final void onStateEvent(EnumValueBase action) {
        Object data;
        SignupAction uiAction = (SignupAction) action;
        SignupActionType actionType = (SignupActionType) uiAction.type;
        data = uiAction.data;

        int ordinal = actionType.ordinal();

        // Back records the click, sets DEFAULT_SYSTEM as the direction getDirection reports, and
        // then refreshes the host.
        if (ordinal == 0) {
            trackAction(true, "backClicked");
            this.rtlDirection = TransitionType.DEFAULT_SYSTEM;
            this.host.refresh();
        } else if (ordinal == 1) {
            ViewModelProviderHelper helper = this.formState;
            // A blank title from the form shows error 3 instead of requesting a code. Otherwise
            // the code handler requests one for signup.
            if (CollectionUtils.isBlank(helper.resolveTitle())) {
                dispatch(PhoneServiceEvent.SHOW_VERIFICATION_ERROR, new ErrorMessage(3));
            } else {
                this.stepListener.requestCode("signup");
            }
        } else if (ordinal == 2) {
            // The two permission requests run in sequence, kind 1 then kind 0, before
            // VerificationActionRunner runs. The chain is added to subscriptions.
            this.subscriptions.add(
                    new CompletableCreate(new PermissionRequest2(this, 1))
                            .andThen(new CompletableCreate(new PermissionRequest2(this, 0)))
                            .andThen(new CompletableFromAction(new VerificationActionRunner(this, 1)))
                            .subscribe());
        } else if (ordinal == 3) {
            ControllerLauncher controllerLauncher = this.phoneService;
            ViewModelProviderHelper formHelper = this.formState;
            RegionPhoneCode phoneCode = (RegionPhoneCode) formHelper.factory;
            // The country picker opens with the current region, or with null when no country code
            // is set. Its result is mapped by MultiFunction 27 and handed to LoginResultConsumer
            // mode 0.
            String region = phoneCode != null ? phoneCode.region : null;

            controllerLauncher.getClass();
            this.subscriptions.add(
                    new MaybeMap<>(
                            controllerLauncher
                                    .registry.createDeferred(this, new ValueSupplier(controllerLauncher, region, this, 6), new ScreenNavigator(controllerLauncher, 4)),
                            new MultiFunction(27))
                            .subscribe(new LoginResultConsumer(this, 0)));
        } else if (ordinal == 4) {
            ((ViewModelProviderHelper) this.formState).cache = (String) data;
        } else if (ordinal == 5) {
            // An international number is split into its country code and national number. Both are
            // stored in the form and dispatched to the view. A number that cannot be parsed is
            // reported to the log instead of being thrown.
            String phoneNumber = (String) data;
            MultiTypeHolder holder = this.phoneRepository.parsePhoneNumber(phoneNumber);
            if (holder != null) {
                RegionPhoneCode regionPhoneCode = (RegionPhoneCode) holder.target;
                ((ViewModelProviderHelper) this.formState).factory = regionPhoneCode;
                dispatch(PhoneServiceEvent.SET_PHONE_CODE, regionPhoneCode);
                String phoneNumber2 = holder.getNonBlankNumber();
                ((ViewModelProviderHelper) this.formState).cache = phoneNumber2;
                dispatch(PhoneServiceEvent.SET_NATIONAL_NUMBER, phoneNumber2);
            } else {
                RuntimeException error = new RuntimeException(StringUtils.concat("Phone not created for internationalNumber = ", phoneNumber));
                this.log.report(error);
            }
        } else if (ordinal == 6) {
            OAuthTokenRequest request = (OAuthTokenRequest) data;
            trackAction(true, "oAuthSignInClicked");
            // requestOAuthToken also shows progress before asking the view for a token.
            requestOAuthToken(request);
        } else if (ordinal == 7) {
            TextFormatter.verify(data);
            throw null;
        } else if (ordinal == 8) {
            TextFormatter.verify(data);
            throw null;
        } else if (ordinal == 9) {
            boolean enabled = ((Boolean) data).booleanValue();
            // The view's toggle is stored and the enabled state is recomputed, so the toggle still
            // combines with progress and in-flight state.
            this.codeRequestAllowed = enabled;
            updateRequestCodeEnabled();
        } else if (ordinal == 10) {
            BrandContact contact = this.processor.profileController.registrationData;
            String termsUrl = "https://brand.example/terms-and-conditions";
            // The brand's own terms link replaces the default only when it is not blank.
            if (CollectionUtils.isNotBlank(contact.termsUrl)) {
                termsUrl = contact.termsUrl;
            }
            dispatch(PhoneServiceEvent.SHOW_WEB_PAGE, termsUrl);
        } else if (ordinal == 11) {
            dispatch(PhoneServiceEvent.SHOW_WEB_PAGE, "https://brand.example");
        } else {
            // no-op for other events
        }
    }

    public SignupPresenter(PassengerAddCreditCardController host) {
        super(host.registry);
        this.initialized = false;
        this.host = host;
        this.resultConsumer = new ErrorConsumer(this);
        this.loginResultConsumer = new LoginResultConsumer(this, 2);
        // Sign-up starts with RIGHT_TO_LEFT as its direction.
        this.rtlDirection = TransitionType.RIGHT_TO_LEFT;
        this.eventFactory = new ArgsCombiner(5);

        LocationProcessor locationProcessor = this.processor;
        this.phoneService = new ControllerLauncher(this.controllerRegistry, this.registry, locationProcessor.platformHost);
        ConnectionSession session = locationProcessor.profileController;
        CodeRepository phone = locationProcessor.getNotifier();
        this.phoneRepository = phone;
        ViewModelProviderHelper helper = new ViewModelProviderHelper();
        helper.store = phone;
        this.formState = helper;
        this.eventSubject = PublishSubject.create();
        this.inputSubject = PublishSubject.create();
        // An input passes on only when it differs from the previous one, compared through
        // ResultMapper 25. It then goes to LoginResultConsumer mode 3, and the subscription joins
        // disposables.
        Disposable[] disposables = {new ObservableDistinctUntilChanged<>(this.inputSubject, Functions.identity(), new ResultMapper(25))
                .subscribe(new LoginResultConsumer(this, 3))};
        this.disposables.addAll(disposables);

        String accountName = session.pendingAccountName;
        String accountType = session.profileId;
        // A sign-in left pending on the session is taken once, because the session's fields are
        // cleared. Progress shows for any pending pair, but only the "com.google" and "phone"
        // account types start authentication.
        if (accountName != null && accountType != null) {
            setProgressVisible(true);
            session.profileId = null;
            session.pendingAccountName = null;
            if (accountType.equals("com.google") || accountType.equals("phone")) {
                setProgressVisible(true);
                setPendingAccount(accountType, accountName);
            }
        }

        // The code handler is registered as a listener and kept as stepListener, whose
        // subscription clearDisposables later stops.
        VerificationCodeHandler codeHandler = new VerificationCodeHandler(this, locationProcessor.getFeatureFlags(), 1);
        this.stepListener = codeHandler;
        this.addListener(codeHandler);

        // The form starts on the repository's default country. The view receives that code and the
        // phone repository.
        RegionPhoneCode defaultCode = phone.getDefaultCountry();
        ((ViewModelProviderHelper) this.formState).factory = defaultCode;
        dispatch(PhoneServiceEvent.SET_PHONE_CODE, defaultCode);
        dispatch(PhoneServiceEvent.SET_PHONE_SERVICE, phone);

        // Sends the initial enabled state. codeRequestAllowed is still false at this point, so
        // requesting a code starts disabled.
        updateRequestCodeEnabled();
    }

    /**
     * Hides the code progress on the open step and shows a code error chosen by the result's
     * ordinal: 4 is expired, 6 is not found and 3 is a mismatch. Any other ordinal dispatches a
     * null result, and nothing happens without an active step.
     */
    public static void showCodeError(SignupPresenter presenter, AuthenticateResultCode requestPhoneVerification) {
        VerificationPresenter step = presenter.activeStep;
        if (step != null) {
            step.notifyCodeComplete(false);
            SmsCodeOnLoginController codeStep = presenter.activeStep;

            CodeCheckResult result = null;
            int ystatus = requestPhoneVerification.ordinal();
            if (ystatus == 4) {
                result = CodeCheckResult.CODE_IS_EXPIRED;
            } else if (ystatus == 6) {
                result = CodeCheckResult.CODE_NOT_FOUND;
            } else if (ystatus == 3) {
                // The missed-call analytics event fires only when MessageBuilder.matches accepts
                // the step's code length against 2.
                if (MessageBuilder.matches(codeStep.getCodeLength(), 2)) {
                    Analytics.trackBare("MissedCall_WrongCode");
                }
                result = CodeCheckResult.CODE_DOES_NOT_MATCH;
            }
            codeStep.dispatch(PhoneVerificationEvent.SHOW_CODE_ERROR, result);
        }
    }

    /**
     * The national number the form holds (NATIONAL_NUMBER_CHANGED keeps it in the form's cache),
     * as the country code picker opens with it; null before one is typed.
     */
    public final String getPlanId() {
        return (String) this.formState.cache;
    }

    @Override
    public final void clearDisposables() {
        // Besides the base cleanup, the login request and the code handler's subscription are
        // disposed, and the handler is marked disposed.
        super.clearDisposables();
        DisposableUtils.dispose(this.loginDisposable);
        CodeRequester codeRequester = this.stepListener;
        DisposableUtils.dispose(codeRequester.codeSubscription);
        codeRequester.disposed = true;
    }

    public final void requestOAuthToken(OAuthTokenRequest purchaseResult) {
        String email;
        String accountType;
        setProgressVisible(true);
        // The pending account name, and whether a type is known, are traced only when the same
        // request object comes back. A new request traces null for both.
        OAuthTokenRequest last = this.lastOAuthRequest;
        if (last == purchaseResult) {
            email = this.pendingAccountName;
            accountType = this.pendingAccountType;
        } else {
            accountType = null;
            email = null;
        }
        this.lastOAuthRequest = purchaseResult;
        this.log.log(LogLevel.TRACE, null, Navigator.formatCallLog("View", "requestOAuthToken", new Object[]{purchaseResult, null, email, Boolean.valueOf(accountType != null), false}));
        // The token request itself goes to the view as REQUEST_OAUTH_TOKEN with EventCallback 11.
        emit(new PhoneServiceEventWrapper(PhoneServiceEvent.REQUEST_OAUTH_TOKEN, new EventCallback(11)));
    }

    public final void setPendingAccount(String box, String sessionToken) {
        // Repeating the same type and name while that request is still live returns early, so a
        // duplicate call does not restart authentication.
        if (Objects.equals(this.pendingAccountType, box) && Objects.equals(this.pendingAccountName, sessionToken)) {
            Disposable current = this.loginDisposable;
            if (current != null && !current.isDisposed()) {
                return;
            }
        }
        DisposableUtils.dispose(this.loginDisposable);
        this.pendingAccountType = box;
        this.pendingAccountName = sessionToken;

        boolean failed = false;
        LocationProcessor locationProcessor = this.processor;
        if (locationProcessor == null) {
            this.log.error("processor is null");
        } else {
            ConnectionSession session = locationProcessor.profileController;
            // Any earlier pending request on the session is disposed and the session cleared
            // before the new request is stored as registerRequest.
            DisposableUtils.dispose(session.pendingDisposable);
            session.clearSession();
            session.clearState();
            String nameAndEmail = CollectionUtils.combine(box, sessionToken);
            AuthenticateRequest authenticateRequest = new AuthenticateRequest();
            authenticateRequest.token = nameAndEmail;
            session.registerRequest = authenticateRequest;
            MaybeSubject pendingSubject = null;
            Maybe result, source;

            // A connected session sends the request at once. A session that reports isConnected
            // without being connected gets a MaybeSubject stored as pendingRegisterSubject. Any
            // other state gives an immediate SendException(2) error.
            if (session.connected) {
                source = session.sendWithResult(authenticateRequest);
            } else if (session.isConnected()) {
                MaybeSubject subject = MaybeSubject.create();
                pendingSubject = subject;
                session.pendingRegisterSubject = pendingSubject;
                source = pendingSubject;
            } else {
                failed = true;
                source = Maybe.error(new SendException(2));
            }

            if (failed) {
                result = source;
            } else {
                // The source is shared through DisposableUtils.share between the session's
                // subscription and this presenter's subscription, and AuthStateAction 6 and 7 run
                // when it finishes. The session's subscription, stored as pendingDisposable,
                // completes on errors that ConstantMapper 11 accepts.
                Maybe shared = DisposableUtils.share(new MaybeDoFinally<>(source, new AuthStateAction(session, 6)));
                session.pendingDisposable = new MaybeDoFinally<>(shared, new AuthStateAction(session, 7))
                        .onErrorComplete(new ConstantMapper(11))
                        .doOnError(new AuthEventConsumer(session, 4))
                        .subscribe(new AuthEventConsumer(session, 5));
                // This presenter's branch maps the shared result with ConstantMapper 12.
                result = new MaybeMap<>(shared, new ConstantMapper(12));
            }

            // Results go to resultConsumer and errors to LoginResultConsumer mode 1. After a
            // SendException this is the only subscriber, because the session gets no new
            // pendingDisposable.
            this.loginDisposable = result
                    .subscribe(this.resultConsumer, new LoginResultConsumer(this, 1));
        }
    }

    public final void setProgressVisible(boolean phoneServiceEvent) {
        // Only a change of state dispatches anything. The shown value is also true while a request
        // is in flight, so hiding progress then leaves it on.
        if (this.progressShowing != phoneServiceEvent) {
            this.progressShowing = phoneServiceEvent;
            dispatch(PhoneServiceEvent.SHOW_PROGRESS, Boolean.valueOf(phoneServiceEvent || this.requestInFlight));
            updateRequestCodeEnabled();
        }
    }

    /**
     * An account picked for the login, its type and name as a pair (DispatchingConsumer kind 1):
     * the login goes on with it, as setPendingAccount does.
     */
    public final void updateField(String accountType, String accountName) {
        setPendingAccount(accountType, accountName);
    }

    public final void updateRequestCodeEnabled() {
        // Code requests are enabled only when allowed and neither progress nor a request is
        // running. For example, allowed true, progress false and in flight false gives true.
        dispatch(PhoneServiceEvent.ENABLE_REQUEST_CODE, Boolean.valueOf(this.codeRequestAllowed && !this.progressShowing && !this.requestInFlight));
    }
}
