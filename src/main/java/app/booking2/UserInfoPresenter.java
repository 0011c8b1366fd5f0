/*
 * Drives a profile editing screen. The edited name, e-mail, phone, emergency phone, avatar and
 * referral code are kept in fields and pushed to the view as ProfileEditEvent messages. View
 * actions arrive in onStateEvent, keyed by the ordinal of their type. The constructor wires the
 * shared services. subscribeEvents then loads the fields from the account and session and starts
 * the sampled busy stream, and clearDisposables cancels the subscriptions and releases the avatar.
 * Saving validates the form and stores the emergency phone through a profile update. A changed
 * phone or e-mail goes through the verification handler first; otherwise the account is updated or
 * the screen moves forward.
 */
package app.booking2;

import app.notify.ViewContext;
import app.payment3.AccountInfo;
import app.payment3.ContactType;
import app.payment3.DeleteProfileRequest;
import app.payment3.ProfileError;
import app.payment3.ProfileProperties;
import app.payment3.UpdateAccountRequest;
import app.wiring.EnumValueBase;
import analytics2.Analytics;
import analytics2.AlertType;
import api.AccountApi;
import app.screen.ScreenSupplier;
import app.callbacks.SwitchCallback;
import app.checkout.BasePresenter;
import app.checkout.DispatchingConsumer;
import app.checkout.EventRunnable;
import app.checkout.ImageSource;
import app.checkout.PresenterCompletionAction;
import app.checkout.PresenterResultConsumer;
import app.checkout.VerificationCodeHandler;
import app.injection.AppComponent;
import app.trips.Session;
import deletion.ServiceAction;
import app.screen3.ReferralEventMessage;
import app.screen3.ReferralEvent;
import app.plugins.ErrorLogConsumer;
import app.verification.model.ProfileEditEvent;
import app.verification.model.ProfileUpdateRequest;
import app.verification.model.PhoneCodeSelection;
import app.cards.CardFormatter;
import handlers.PermissionCallback;
import app.image.ImageDataVisitor;
import image.PickedImage;
import imagedata.EncodedImage;
import input.ActionEvent;
import app.events.PaymentViewModel;
import app.factory.CheckoutInteractor;
import interactor.InteractorFactory;
import app.navigation.ControllerLauncher;
import app.navigation.ScreenNavigator;
import app.logging.Logger;
import mappers.ResultTransformer;
import app.factory.ResultMapper;
import module.DeletionModule;
import app.switchmap.MultiTypeHolder;
import app.presentation.ActionBinder;
import app.provider.Permission;
import app.phone.CodeRepository;
import app.navigation2.ActivityNavigator;
import props.ErrorProperties;
import app.core2.ComponentFactory;
import app.presenter.state.ReferralState;
import app.presenter.state.ReferralEntry;
import app.presenter.state.TextInfo;
import retry.RetryPredicate;
import app.observers.TransitionNavigator;
import app.observers.ScreenView;
import app.observers.TransitionType;
import app.wiring.ServiceDependencies;
import app.location3.ServiceHolder;
import app.session3.LocationProcessor;
import app.session3.SessionConsumer;
import app.state.SessionState;
import source.ApiProvider;
import app.util4.CollectionUtils;
import app.support.PermissionRequester;
import app.support.RegionPhoneCode;
import app.tasks3.TaskRunner;
import app.util.StringUtils;
import userinfo.UserInfoMapper;
import userinfo.UserInfoHost;
import checks.Checks;
import app.rx.DisposableUtils;
import app.compat2.OptionalHolder;
import app.login.verification.NamedValue;
import app.login.verification.PhoneVerificationStep;
import app.login.verification.CodeRequester;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.fuseable.FuseToFlowable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromPublisher;
import io.reactivex.rxjava3.internal.operators.completable.CompletableToFlowable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSingle;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSingleSingle;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFilter;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSampleTimed;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.Objects;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import analytics2.RegistrationPropertySetter;


















































public final class UserInfoPresenter extends BasePresenter {
    /** How often the busy flag reaches the view; the value is a guess to check. */
    public static final long BUSY_SAMPLE_MILLIS = 300L;
    /**
     * Edited form values, held here until saved. validate and the save action read them, and
     * showUserInfo sends them back to the view.
     */
    public String userName;
    public String email;
    /**
     * Region code and national part of the main phone. createPhoneNumber combines the pair, and a
     * null result marks it invalid.
     */
    public RegionPhoneCode phoneCode;
    public String nationalNumber;
    /**
     * Emergency phone, split the same way. It is loaded from the session profile rather than the
     * account and is stored by saveEmergencyPhone.
     */
    public RegionPhoneCode emergencyPhoneCode;
    public String emergencyNationalNumber;
    /**
     * Either an EncodedImage built from the account image URL or a PickedImage from the picker.
     * Each path that replaces or clears it releases the old image first.
     */
    public ImageDataVisitor avatar;
    /**
     * Account built by the save action while a changed phone or e-mail waits for verification.
     */
    public AccountInfo pendingAccount;
    public PhoneVerificationStep verificationStep;
    /**
     * While this subscription is live, saveEmergencyPhone starts no second profile update.
     */
    public Disposable emergencyUpdateDisposable;
    /**
     * Set the first time the call permission is requested from the emergency number input, so that
     * request happens at most once per presenter.
     */
    public boolean callPermissionRequested;
    /**
     * Assigned when the deletion request is subscribed and not reset in this class, so a non-null
     * value blocks any further deletion, even after the first one ends.
     */
    public Disposable deleteProfileDisposable;
    /**
     * Read only in subscribeEvents, which then asks the view to focus the e-mail field.
     */
    public boolean focusEmail;
    /**
     * Loaded from session.localKey, replaced by the referral dialog, and trimmed to null by
     * applyReferralCode.
     */
    public String referralCode;
    /**
     * Incremented on each save tap and sent with the save analytics event.
     */
    public int saveAttempts;
    public boolean movingForward;
    /**
     * Disposed before each new account update and in destroyBase. While it is live, the save
     * action stops early.
     */
    public Disposable updateDisposable;
    public Disposable secondaryDisposable;
    /**
     * Set by the save action when there is no account, no account phone, or a differing name,
     * image or e-mail. True sends the form to updateAccount.
     */
    public boolean accountChanged;
    /**
     * Returned by getDirection. Changed by setMovingForward and by view action 2.
     */
    public TransitionType transition = TransitionType.LEFT_TO_RIGHT;
    /**
     * Receives the flags from setBusy. subscribeEvents samples it and drops repeated values before
     * anything reaches the view.
     */
    public final PublishSubject busySubject = PublishSubject.create();
    /**
     * emailEnabled is cleared while the typed phone differs from the account phone, and
     * phoneEnabled mirrors this for a changed e-mail, so only one contact can differ at a time.
     */
    public boolean emailEnabled = true;
    public final DispatchingConsumer resultConsumer = new DispatchingConsumer(this, 0);
    /**
     * Last contact the user edited, with its type. It starts as the account phone, and the save
     * action compares it with the account to decide whether verification is needed.
     */
    public NamedValue pendingContact = new NamedValue(null, null);
    public boolean phoneEnabled = true;
    /**
     * Parses stored international numbers and builds numbers from a region code plus a national
     * part.
     */
    public final CodeRepository phoneCodes;
    /**
     * Forwarded to the view on subscribe. It also makes view action 0 go back instead of asking to
     * log out.
     */
    public final boolean showBackButton;
    public final boolean emailVisible;
    /**
     * Fixed to true by the constructor, so the save action checks changed contacts on every save.
     */
    public final boolean verifyContactChanges;
    public final AccountInfo account;
    /**
     * Transitions preferred by setMovingForward. When null, it falls back to RIGHT_TO_LEFT going
     * forward and LEFT_TO_RIGHT going back.
     */
    public final TransitionType forwardTransition;
    public final TransitionType backwardTransition;
    /**
     * Opens the phone code picker screens and returns their results as a Maybe.
     */
    public final ControllerLauncher launcher;
    /**
     * Fixed at construction from the session's first sign-in flag, and used to prefix the
     * registration analytics names.
     */
    public final boolean newUser;
    /**
     * Runs phone or e-mail verification before a changed contact is saved. clearDisposables
     * cancels its code subscription.
     */
    public final VerificationCodeHandler verificationHandler;
    public final boolean backAsCross;
    public final OptionalHolder sessionPolicy;
    /**
     * Built in the constructor; its source holds the account API used by the delete choice of the
     * referral dialog.
     */
    public final ServiceAction deleteProfileAction;
    /**
     * Launches the screen opened by view action 20.
     */
    public final CheckoutInteractor checkoutInteractor;
    /** Set by the factory that builds this screen (DefaultFactory leaves it false). */
    public boolean retained;

    /** The profile screen as the order screens open it for an account: its plain variant. */
    public UserInfoPresenter(ViewContext context, AccountInfo account) {
        // Delegates with no back button, the e-mail hidden, no preferred transitions, and a normal
        // back button.
        this(context, account, false, false, null, null, false);
    }

    public UserInfoPresenter(ViewContext context, AccountInfo account, boolean showBackButton, boolean emailVisible,
            TransitionType forwardTransition, TransitionType backwardTransition, boolean backAsCross) {
        super(context);
        eventFactory = new ActionBinder(21);
        phoneCodes = processor.getNotifier();
        this.showBackButton = showBackButton;
        this.emailVisible = emailVisible;
        verifyContactChanges = true;
        this.account = account;
        this.forwardTransition = forwardTransition;
        this.backwardTransition = backwardTransition;
        launcher = new ControllerLauncher(controllerRegistry, context, processor.platformHost);
        // Without an account, the pending contact stays (null, null), so later edits are compared
        // against null.
        if (account != null) {
            pendingContact = new NamedValue(account.phone, ContactType.PHONE);
        }
        // Read once, so this final flag keeps its value for the presenter's life even after
        // registration completes.
        newUser = !session().profileProperties.firstSignInCompleted;
        verificationHandler = new VerificationCodeHandler(this, processor.getFeatureFlags(), 0);
        // clearDisposables later cancels this handler's code subscription and marks it disposed.
        addListener(verificationHandler);
        this.backAsCross = backAsCross;
        AppComponent component = session().component;
        sessionPolicy = (OptionalHolder) component.sessionPolicy();
        // Builds the delete-profile action from the deletion module: an API provider wrapped in a
        // service holder, plus a formatter over a callback on the module's services.
        DeletionModule module = (DeletionModule) component.getDeletionModule();
        ApiProvider apiProvider = module.apiSource.create();
        ServiceHolder serviceHolder = new ServiceHolder(apiProvider);
        LocationProcessor appServices = (LocationProcessor) module.servicesProvider.get();
        SwitchCallback callback = new SwitchCallback(appServices, 15);
        CardFormatter formatter = new CardFormatter(callback, 16);
        deleteProfileAction = new ServiceAction(14, serviceHolder, formatter);
        CheckoutInteractor interactor = ((ComponentFactory) component.componentFactory).checkoutInteractor();
        Checks.checkNotNull(interactor);
        checkoutInteractor = interactor;
    }

    @Override
    public final void clearDisposables() {
        destroyBase();
        DisposableUtils.dispose(secondaryDisposable);
        DisposableUtils.dispose(emergencyUpdateDisposable);
        CodeRequester handler = this.verificationHandler;
        DisposableUtils.dispose(handler.codeSubscription);
        handler.disposed = true;
        ImageDataVisitor image = avatar;
        if (image != null) {
            image.release();
        }
    }

    /**
     * Reloads every edited field from the session and account, so any unsaved edits are
     * overwritten. It then pushes the fields to the view, starts the busy stream and sends the
     * flags that depend on registration.
     */
    @Override
    public final void subscribeEvents() {
        super.subscribeEvents();
        sendEvent(ProfileEditEvent.SHOW_BACK_BUTTON, showBackButton);
        sendEvent(ProfileEditEvent.SET_EMAIL_VISIBLE, emailVisible);
        // The stored emergency number is in international form and is split into region code and
        // national part. A missing or unparseable number falls back to the default country with no
        // national part.
        String emergencyNumber = session().profileProperties.emergencyPhone;
        CodeRepository phoneCodes = this.phoneCodes;
        if (emergencyNumber != null) {
            MultiTypeHolder parsed = phoneCodes.parsePhoneNumber(emergencyNumber);
            if (parsed != null) {
                emergencyPhoneCode = (RegionPhoneCode) parsed.target;
                emergencyNationalNumber = parsed.getNonBlankNumber();
            } else {
                // Only a warning is logged; the screen still opens with the default country.
                String message = StringUtils.join("Can't create emergencyPhone from emergencyInternationalNumber (",
                        emergencyNumber, ")");
                log.warn(message);
                emergencyPhoneCode = phoneCodes.getDefaultCountry();
                emergencyNationalNumber = null;
            }
        } else {
            emergencyPhoneCode = phoneCodes.getDefaultCountry();
            emergencyNationalNumber = null;
        }
        // The old avatar is released before it is replaced below, including when there is no
        // account and the field becomes null.
        ImageDataVisitor image = avatar;
        if (image != null) {
            image.release();
        }
        AccountInfo account = this.account;
        if (account != null) {
            userName = account.fullName;
            email = account.email;
            // If the account phone can't be parsed, phoneCode and nationalNumber keep the values
            // they already had.
            MultiTypeHolder phone = phoneCodes.parsePhoneNumber(account.phone);
            if (phone != null) {
                phoneCode = (RegionPhoneCode) phone.target;
                nationalNumber = phone.getNonBlankNumber();
            }
            avatar = EncodedImage.of(account.imageUrl);
        } else {
            userName = null;
            email = null;
            phoneCode = phoneCodes.getDefaultCountry();
            nationalNumber = null;
            avatar = null;
        }
        showUserInfo();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = (Scheduler) processor.component.dispatcher.get();
        PublishSubject busySubject = this.busySubject;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Emits the latest flag of each BUSY_SAMPLE_MILLIS window on the dispatcher scheduler,
        // without emitting a pending value when the source completes. distinctUntilChanged drops
        // repeats. For example, true then false within one window reaches the view only as false.
        Disposable[] disposables = {new ObservableSampleTimed<>(busySubject, BUSY_SAMPLE_MILLIS, unit, scheduler, false, null).distinctUntilChanged(Functions.identity())
                .subscribe(new PresenterResultConsumer(this, 3))};
        this.disposables.addAll(disposables);
        Session session = session();
        // A registered user may delete the profile and edit both phones. An unregistered user sees
        // the title instead.
        boolean registered = session.profileProperties.firstSignInCompleted;
        boolean notRegistered = !registered;
        // The referral code comes from session.localKey and is sent together with the inverted
        // registration flag.
        String code = referralCode = session.localKey;
        TextInfo info = new TextInfo(code, notRegistered);
        sendCustom(ReferralState.SET_REFERRAL_CODE, info);
        sendEvent(ProfileEditEvent.ALLOW_DELETE_PROFILE, registered);
        sendEvent(ProfileEditEvent.SHOW_TITLE, notRegistered);
        sendEvent(ProfileEditEvent.ALLOW_EDIT_PHONE, registered);
        sendEvent(ProfileEditEvent.SET_BACK_BUTTON_AS_CROSS, backAsCross);
        sendEvent(ProfileEditEvent.ALLOW_EDIT_EMERGENCY_PHONE, registered);
        // Because focusEmail is only read here, setting it takes effect on the next subscribe.
        if (focusEmail) {
            emit(ProfileEditEvent.REQUEST_FOCUS_ON_EMAIL);
        }
    }

    @Override
    public final void onEventReceived(ScreenView view) {
        super.onEventReceived(view);
        UserInfoHost userInfoView = (UserInfoHost) view;
        // Resends the enabled flags so that an attached view matches phoneEnabled and
        // emailEnabled.
        updateEnabledStates();
    }

    @Override
    public final void handleInteraction(TransitionNavigator view) {
        UserInfoHost userInfoView = (UserInfoHost) view;
        updateEnabledStates();
    }

    /**
     * Returns false only when a non-blank emergency number can't be built, after showing the
     * error. Otherwise it returns true, and it starts a profile update when none is running and
     * the number differs from the session's. A blank national part saves null, which clears the
     * stored number. For example, an empty national part gives null; if the session holds a
     * number, the update clears it.
     */
    public final boolean saveEmergencyPhone() {
        boolean blank = CollectionUtils.isBlank(emergencyNationalNumber);
        String number = null;
        MultiTypeHolder phone;
        if (!blank) {
            RegionPhoneCode code = emergencyPhoneCode;
            String national = emergencyNationalNumber;
            phone = phoneCodes.createPhoneNumber(code, national);
            if (phone == null) {
                emit(ProfileEditEvent.SHOW_EMERGENCY_PHONE_ERROR);
                return false;
            }
        } else {
            phone = null;
        }
        if (!blank && phone != null) {
            number = phone.parseNumber();
        }
        Disposable disposable = emergencyUpdateDisposable;
        // A live update suppresses a new one. An equal number skips the request, and the method
        // still returns true.
        if ((disposable == null || disposable.isDisposed())
                && !Objects.equals(number, session().profileProperties.emergencyPhone)) {
            // Busy is raised before the request. The doFinally action added below runs when the
            // update ends or is disposed.
            setBusy(true);
            Session session = session();
            // The session's profile properties are copied, and only the copy gets the new number
            // before it is passed to updateProfile.
            ProfileProperties properties = session.profileProperties.copy();
            properties.emergencyPhone = number;
            Completable completable = session.updateProfile(properties);
            PresenterCompletionAction finallyAction = new PresenterCompletionAction(this, 2);
            CompletableDoFinally doFinally = new CompletableDoFinally(completable, finallyAction);
            // Same chain as toFlowable().retry(Long.MAX_VALUE, predicate) turned back into a
            // Completable. Each accepted failure resubscribes, which reruns the update and its
            // doFinally action.
            RetryPredicate retryPredicate = new RetryPredicate(6);
            Flowable flowable;
            // A completable that can fuse yields its flowable directly; any other is wrapped.
            if ((Object) doFinally instanceof FuseToFlowable) {
                flowable = ((FuseToFlowable) (Object) doFinally).fuseToFlowable();
            } else {
                flowable = new CompletableToFlowable<>(doFinally);
            }
            Flowable retried = flowable.retry(Long.MAX_VALUE, retryPredicate);
            emergencyUpdateDisposable = new CompletableFromPublisher<>(retried).subscribe();
        }
        return true;
    }

    /**
     * Wraps a referral state and value as one CUSTOM profile event, so referral updates use the
     * same event channel.
     */
    public final void sendCustom(ReferralState state, Object value) {
        sendEvent(ProfileEditEvent.CUSTOM, new ReferralEntry(state, value));
    }

    /**
     * Records the direction, copies it into any verification step, and picks the transition. A
     * configured forward or backward transition wins; otherwise it is RIGHT_TO_LEFT forward and
     * LEFT_TO_RIGHT back. Every path ends with refresh(). For example, true with forwardTransition
     * null gives RIGHT_TO_LEFT.
     */
    public final void setMovingForward(boolean movingForward) {
        this.movingForward = movingForward;
        PhoneVerificationStep step = verificationStep;
        if (step != null) {
            step.rightToLeft = movingForward;
        }
        TransitionType configured;
        TransitionType fallback;
        if (movingForward) {
            configured = this.forwardTransition;
            if (configured != null) {
                transition = configured;
                refresh();
                return;
            }
            this.movingForward = true;
            fallback = TransitionType.RIGHT_TO_LEFT;
        } else {
            configured = backwardTransition;
            if (configured != null) {
                transition = configured;
                refresh();
                return;
            }
            this.movingForward = false;
            fallback = TransitionType.LEFT_TO_RIGHT;
        }
        transition = fallback;
        refresh();
    }

    /**
     * Checks all three fields before returning, so every applicable error is shown at once. A
     * blank name is tracked and flagged, and an invalid phone pair is flagged. An e-mail cleared
     * from an account that had one is flagged and forces false. For example, the name "  " with a
     * valid phone gives SHOW_USER_NAME_ERROR and false.
     */
    public final boolean validate() {
        String name = CollectionUtils.trimToNull(userName);
        boolean valid = false;
        boolean result;
        if (name == null) {
            Analytics.trackBare(Analytics.prefixRegistration("PersInfo_EmptyName", newUser));
            emit(ProfileEditEvent.SHOW_USER_NAME_ERROR);
            result = false;
        } else {
            result = true;
        }
        RegionPhoneCode code = phoneCode;
        String national = nationalNumber;
        if (phoneCodes.createPhoneNumber(code, national) == null) {
            emit(ProfileEditEvent.SHOW_USER_PHONE_ERROR);
            result = false;
        }
        // An empty e-mail is an error only when the account had one, so a user without an account
        // e-mail may leave it empty.
        if (email == null && account != null && account.email != null) {
            emit(ProfileEditEvent.SHOW_USER_EMAIL_ERROR);
        } else {
            valid = result;
        }
        return valid;
    }

    /**
     * Shared teardown used by clearDisposables: the base class disposables plus the running
     * account update.
     */
    public final void destroyBase() {
        super.clearDisposables();
        DisposableUtils.dispose(updateDisposable);
    }

    /**
     * A blank code clears session.localKey and moves forward. An unchanged code just moves
     * forward. A new code is posted to the UI handler inside a task, and the method returns
     * without moving forward.
     */
    public final void applyReferralCode() {
        String code = CollectionUtils.trimToNull(referralCode);
        referralCode = code;
        if (code == null) {
            session().localKey = null;
        } else if (!Objects.equals(code, session().localKey)) {
            String value = referralCode;
            uiHandler.post(new TaskRunner(15, this, value));
            return;
        }
        setMovingForward(true);
    }

    /**
     * Tracks the failure with the registration prefix and shows the error together with the type
     * of the pending contact.
     */
    public final void onUpdateFailed(ProfileError error) {
        Analytics.trackEvent(Analytics.prefixRegistration("PersInfo_VerificationFail", newUser), new ErrorProperties(error, 8));
        sendEvent(ProfileEditEvent.SHOW_UPDATE_ACCOUNT_ERROR, new ProfileUpdateRequest(error, pendingContact.type));
    }

    /**
     * Replaces any running account update. With no session, or with neither name nor avatar, the
     * chain is an empty Maybe that completes without a result. Otherwise the request carries both
     * values, null ones included, and its result is mapped. The peek hooks only onSubscribe, the
     * finally action runs on any end or disposal, and the two consumers take success and error.
     */
    public final void updateAccount(String name, String avatar) {
        DisposableUtils.dispose(updateDisposable);
        Session session = session();
        Maybe maybe;
        if (session != null) {
            UpdateAccountRequest request;
            if (name == null && avatar == null) {
                request = null;
            } else {
                request = new UpdateAccountRequest();
                request.fullName = name;
                request.imageUrl = avatar;
            }
            if ((request != null ? 1 : 0) != 0) {
                maybe = session.updateAccount(request).map(new ResultMapper(21));
            } else {
                maybe = MaybeEmpty.INSTANCE;
            }
        } else {
            maybe = MaybeEmpty.INSTANCE;
        }
        Maybe scheduled = DisposableUtils.applySchedulers(maybe);
        PresenterResultConsumer onSubscribe = new PresenterResultConsumer(this, 0);
        Consumer emptyConsumer;
        Action emptyAction;
        MaybePeek peek = new MaybePeek<>(scheduled, onSubscribe, emptyConsumer = Functions.emptyConsumer(), emptyConsumer,
                emptyAction = Functions.EMPTY_ACTION, emptyAction, emptyAction);
        PresenterCompletionAction finallyAction = new PresenterCompletionAction(this, 0);
        updateDisposable = new MaybeDoFinally<>(peek, finallyAction)
                .subscribe(new PresenterResultConsumer(this, 1), new PresenterResultConsumer(this, 2));
    }

    /**
     * Resends the enabled flags and then pushes the flag. A PublishSubject drops the value while
     * the sampling from subscribeEvents is not subscribed.
     */
    public final void setBusy(boolean busy) {
        updateEnabledStates();
        Boolean value = busy;
        busySubject.onNext(value);
    }

    /**
     * Pushes the whole form in five events: name, e-mail and avatar together, then both national
     * numbers and both phone codes.
     */
    public final void showUserInfo() {
        PhoneCodeSelection info = new PhoneCodeSelection(userName, email, avatar);
        sendEvent(ProfileEditEvent.SHOW_USER_INFO, info);
        sendEvent(ProfileEditEvent.SET_NATIONAL_NUMBER, nationalNumber);
        sendEvent(ProfileEditEvent.SET_EMERGENCY_NATIONAL_NUMBER, emergencyNationalNumber);
        sendEvent(ProfileEditEvent.SET_PHONE_CODE, phoneCode);
        sendEvent(ProfileEditEvent.SET_EMERGENCY_PHONE_CODE, emergencyPhoneCode);
    }

    public final void updateEnabledStates() {
        ScreenView view = (ScreenView) model.viewHolder.view;
        if (view != null) {
            ((UserInfoHost) view).getClass();
        }
        // Both flags are sent whether or not a view is attached.
        sendEvent(ProfileEditEvent.SET_PHONE_ENABLED, phoneEnabled);
        sendEvent(ProfileEditEvent.SET_EMAIL_ENABLED, emailEnabled);
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        return wrap(new ScreenSupplier(this, dependencies, 10));
    }

    @Override
    public final String describe() {
        return "UserInfo";
    }

    @Override
    public final TransitionType getDirection() {
        return transition;
    }

    /**
     * Handles view actions in two passes over the ordinal of the action's type. The first switch
     * edits fields, saves, and opens pickers and image sources. Actions 0 and 1 leave it through
     * the confirm label, which emits CONFIRM_LOGOUT. Every other action breaks past that emit. The
     * second pass below then runs for every action.
     */
    @Override
    public final void onStateEvent(EnumValueBase action) {
        ActionEvent event = (ActionEvent) action;
        int ordinal = ((PaymentViewModel) event.type).ordinal();
        ContactType emailType = ContactType.EMAIL;
        ContactType phoneType = ContactType.PHONE;
        ControllerLauncher launcher = this.launcher;
        ProfileEditEvent confirmLogout = ProfileEditEvent.CONFIRM_LOGOUT;
        Object payload = event.value;
        Logger logger = this.log;
        CompositeDisposable disposables = this.disposables;
        boolean newUser = this.newUser;
        AccountInfo account = this.account;
        CodeRepository phoneCodes = this.phoneCodes;
        String currentContact = null;
        handled: {
            confirm: {
                switch (ordinal) {
                    case 0:
                        // With a back button, action 0 goes back; without one, it is treated as
                        // logout.
                        if (showBackButton) {
                            trackAction(true, "backClicked");
                            setMovingForward(false);
                            break;
                        }
                        trackAction(true, "logoutClicked");
                        break confirm;
                    case 1:
                        trackAction(true, "logoutClicked");
                        break confirm;
                    case 2:
                        {
                            transition = TransitionType.LEFT_TO_RIGHT;
                            LocationProcessor services = this.processor;
                            // Resets the transition and starts the processor's start completable;
                            // SessionConsumer is its error handler.
                            services.createStartCompletable().subscribe(Functions.EMPTY_ACTION,
                                    new SessionConsumer(services, 1));
                            break;
                        }
                    case 3:
                        {
                            // The save action tracks analytics first, then goes through the
                            // emergency phone, the running-update check, validation, image
                            // encoding, contact verification and the account update. Any failing
                            // step ends the action.
                            boolean hasEmail = CollectionUtils.isNotBlank(email);
                            boolean hasReferral = CollectionUtils.isNotBlank(referralCode);
                            // Incremented before tracking, so the first save reports 1.
                            int attempts = ++saveAttempts;
                            Analytics.trackEvent(Analytics.prefixRegistration("PersInfo_Save", newUser),
                                    new RegistrationPropertySetter(newUser, hasEmail, attempts, hasReferral));
                            // Continues only while playing and after the emergency phone passed.
                            // saveEmergencyPhone is not called when not playing.
                            if (isPlaying() && !saveEmergencyPhone() || !isPlaying()) {
                                break;
                            }
                            Disposable update = this.updateDisposable;
                            // A live account update or a failed validation stops the save.
                            // validate is not run while an update is live.
                            if (update != null && !update.isDisposed() || !validate()) {
                                break;
                            }
                            AccountInfo updated;
                            // Starts from a copy of the account, so fields the form doesn't edit,
                            // unverifiedEmail and passwordAuthEnabled, are kept.
                            if (account != null) {
                                updated = new AccountInfo();
                                updated.fullName = account.fullName;
                                updated.imageUrl = account.imageUrl;
                                updated.phone = account.phone;
                                updated.email = account.email;
                                updated.unverifiedEmail = account.unverifiedEmail;
                                updated.passwordAuthEnabled = account.passwordAuthEnabled;
                            } else {
                                updated = new AccountInfo();
                            }
                            updated.fullName = userName;
                            updated.email = email;
                            MultiTypeHolder phone = phoneCodes.createPhoneNumber(phoneCode, nationalNumber);
                            updated.phone = phone != null ? phone.parseNumber() : null;
                            try {
                                ImageDataVisitor image = avatar;
                                // A picked image is encoded here, which may throw IOException; an
                                // encoded image reuses its data.
                                updated.imageUrl = image == null ? null
                                        : image instanceof PickedImage ? ((PickedImage) image).encode()
                                        : ((EncodedImage) image).data;
                            } catch (IOException e) {
                                // If encoding fails, the avatar falls back to updated.imageUrl.
                                // That is the account image URL, or null without an account,
                                // because the assignment never happened. The view is refreshed and
                                // the save ends.
                                logger.error("Error on load data from avatar imageData.", e);
                                if (avatar != null) {
                                    avatar.release();
                                }
                                avatar = EncodedImage.of(updated.imageUrl);
                                showUserInfo();
                                emit(ProfileEditEvent.SHOW_IMAGE_LOAD_ERROR);
                                break;
                            }
                            // A missing account or missing account phone counts as a change even
                            // when the fields match. The phone itself is not compared here because
                            // it goes through verification.
                            accountChanged = account == null || account.phone == null
                                    || !Objects.equals(account.fullName, updated.fullName)
                                    || !Objects.equals(account.imageUrl, updated.imageUrl)
                                    || !Objects.equals(account.email, updated.email);
                            if (verifyContactChanges) {
                                NamedValue contact = pendingContact;
                                String value = contact.value;
                                ContactType type = contact.type;
                                // The value to compare is the account field that matches the
                                // pending contact type. A null type or no account leaves it null.
                                if (phoneType == type) {
                                    if (account != null) {
                                        currentContact = account.phone;
                                    }
                                } else if (emailType == type && account != null) {
                                    currentContact = account.email;
                                }
                                // A changed phone or e-mail has to be verified before saving
                                if (!Objects.equals(value, currentContact)) {
                                    // The built account waits in pendingAccount while verification
                                    // runs. The reason tells which kind of contact changed.
                                    pendingAccount = updated;
                                    String reason = pendingContact.type == phoneType ? "change_number" : "change_email";
                                    verificationHandler.startVerification(reason);
                                    break;
                                }
                            }
                            // updateAccount sends only the name and image. With no change, the
                            // screen moves forward only for an account that has both a name and a
                            // phone.
                            if (accountChanged) {
                                updateAccount(updated.fullName, updated.imageUrl);
                                break;
                            }
                            if (account != null && account.fullName != null && account.phone != null) {
                                setMovingForward(true);
                            }
                            break;
                        }
                    case 4:
                        // Trimmed to null, so a blank name fails validate.
                        userName = CollectionUtils.trimToNull((String) payload);
                        break;
                    case 6:
                        {
                            // Stores the trimmed e-mail and enables phone editing only while it
                            // equals the account's trimmed e-mail. The e-mail becomes the pending
                            // contact.
                            boolean enabled = phoneEnabled = Objects.equals(email = CollectionUtils.trimToNull((String) payload),
                                    CollectionUtils.trimToNull(account != null ? account.email : null));
                            pendingContact = new NamedValue(email, emailType);
                            sendEvent(ProfileEditEvent.SET_PHONE_ENABLED, enabled);
                            break;
                        }
                    case 8:
                        {
                            // Builds the international number from the current code and the
                            // trimmed national part. E-mail editing stays enabled only while that
                            // number equals the account phone. An invalid number gives a pending
                            // contact with null value and null type, which the save action treats
                            // as unchanged.
                            String national = nationalNumber = CollectionUtils.trimToNull((String) payload);
                            MultiTypeHolder phone = phoneCodes.createPhoneNumber(phoneCode, national);
                            String international;
                            if (phone != null) {
                                international = phone.parseNumber();
                            } else {
                                international = null;
                            }
                            boolean enabled = emailEnabled = Objects.equals(CollectionUtils.trimToNull(account != null ? account.phone : null),
                                    CollectionUtils.trimToNull(international));
                            pendingContact = new NamedValue(international, international == null ? null : phoneType);
                            sendEvent(ProfileEditEvent.SET_EMAIL_ENABLED, enabled);
                            break;
                        }
                    case 9:
                        {
                            // Opens the code picker for the main phone, seeded with the current
                            // region. The mapped result goes to a result consumer of this
                            // presenter, and the subscription joins the shared disposables.
                            RegionPhoneCode code = phoneCode;
                            String region = code != null ? code.region : null;
                            AlertType target = AlertType.USER;
                            app.navigation.ScreenSupplier factory = new app.navigation.ScreenSupplier(launcher, region, target, this, 0);
                            ScreenNavigator handler = new ScreenNavigator(launcher, 5);
                            Maybe maybe = launcher.registry.launchForResult(this, factory, handler);
                            UserInfoMapper mapper = new UserInfoMapper(24);
                            disposables.addAll(new MaybeMap<>(maybe, mapper).subscribe(new PresenterResultConsumer(this, 5)));
                            break;
                        }
                    case 11:
                        {
                            // Stored untrimmed, unlike the main phone's national part.
                            String national = emergencyNationalNumber = (String) payload;
                            MultiTypeHolder phone = phoneCodes.createPhoneNumber(emergencyPhoneCode, national);
                            // Requests the call permission once, the first time the emergency
                            // number forms a valid non-blank number while the permission status is
                            // not 1.
                            if (phone == null || !CollectionUtils.isNotBlank(phone.parseNumber()) || callPermissionRequested) {
                                break;
                            }
                            PermissionRequester permissions = this.processor.getApiClient();
                            Permission permission = Permission.CALL_PHONE;
                            if (permissions.requestStatus(permission) != 1) {
                                callPermissionRequested = true;
                                permissions.awaitPermissionResult(permission, new PermissionCallback(6));
                            }
                            break;
                        }
                    case 12:
                        {
                            // Same as the main phone picker, but for the emergency code with
                            // AlertType.EMERGENCY.
                            RegionPhoneCode code = emergencyPhoneCode;
                            String region = code != null ? code.region : null;
                            AlertType target = AlertType.EMERGENCY;
                            app.navigation.ScreenSupplier factory = new app.navigation.ScreenSupplier(launcher, region, target, this, 0);
                            ScreenNavigator handler = new ScreenNavigator(launcher, 5);
                            Maybe maybe = launcher.registry.launchForResult(this, factory, handler);
                            UserInfoMapper mapper = new UserInfoMapper(24);
                            disposables.addAll(new MaybeMap<>(maybe, mapper).subscribe(new PresenterResultConsumer(this, 4)));
                            break;
                        }
                    case 14:
                        sendEvent(ProfileEditEvent.SHOW_EDIT_AVATAR_OPTIONS, avatar != null);
                        break;
                    case 15:
                        {
                            // A new payload replaces the current avatar after releasing it. A null
                            // payload just clears the avatar, and only a non-null image is
                            // tracked.
                            PickedImage picked = (PickedImage) payload;
                            ImageDataVisitor current = avatar;
                            if (current != null) {
                                current.release();
                            }
                            if (picked != null) {
                                Analytics.trackBare(Analytics.prefixRegistration("PersInfo_PhotoUpload", newUser));
                            }
                            avatar = picked;
                            showUserInfo();
                            break;
                        }
                    case 17:
                        {
                            ImageSource source = (ImageSource) payload;
                            // Source ordinal 0 needs the camera permission and any other needs the
                            // gallery permission. Both runnables get the same source.
                            Permission permission = source.ordinal() != 0 ? Permission.GALLERY : Permission.CAMERA;
                            this.processor.getApiClient().runWithPermission(permission, new EventRunnable(this, source, 0), null,
                                    new EventRunnable(this, source, 1));
                            break;
                        }
                    case 18:
                        {
                            // Releases the avatar and nulls the field before the view is
                            // refreshed.
                            ImageDataVisitor current = avatar;
                            if (current != null) {
                                current.release();
                                avatar = null;
                            }
                            showUserInfo();
                            break;
                        }
                    case 19:
                        ((ActivityNavigator) this.processor.platformHost).openAppSettings();
                        break;
                    default:
                        break;
                }
                // Every action that didn't break to confirm skips the logout confirmation.
                break handled;
            }
            // Reached only from action 0 without a back button and from action 1.
            emit(confirmLogout);
        }
        // Validation, emergency phone, profile dialog and interactor actions
        int secondOrdinal = ((PaymentViewModel) event.type).ordinal();
        // Runs after the first switch for every action. Actions 5, 7 and 10 revalidate, 13 saves
        // the emergency phone, 16 handles the referral dialog, and 20 opens the checkout
        // interactor's screen.
        if (secondOrdinal != 5 && secondOrdinal != 7 && secondOrdinal != 10) {
            if (secondOrdinal != 13) {
                if (secondOrdinal != 16) {
                    if (secondOrdinal == 20) {
                        CheckoutInteractor interactor = checkoutInteractor;
                        InteractorFactory factory = new InteractorFactory(interactor, 19);
                        app.factory.ActivityNavigator handler = new app.factory.ActivityNavigator(interactor, 20);
                        // The launched screen's result is mapped and filtered before it reaches
                        // the result consumer. The subscription joins the shared disposables.
                        Maybe maybe = interactor.registry.launchForResult(this, factory, handler);
                        ResultTransformer transformer = new ResultTransformer(10);
                        MaybeMap map = new MaybeMap<>(maybe, transformer);
                        ResultFilter filter = new ResultFilter(10);
                        disposables.addAll(new MaybeFilter<>(map, filter).subscribe(new PresenterResultConsumer(this, 7)));
                    }
                } else {
                    // Dialog type 0 stores the referral code from the payload, 1 moves forward,
                    // and 2 deletes the profile.
                    ReferralEventMessage dialogAction = (ReferralEventMessage) payload;
                    int dialogOrdinal = ((ReferralEvent) dialogAction.type).ordinal();
                    if (dialogOrdinal != 0) {
                        if (dialogOrdinal != 1) {
                            if (dialogOrdinal == 2 && deleteProfileDisposable == null) {
                                ServiceAction deleteAction = deleteProfileAction;
                                DeleteProfileRequest request = new DeleteProfileRequest();
                                // The delete request goes directly to the account API held by the
                                // deletion action's service holder. A callback on that action then
                                // flat-maps the response.
                                Single single = ((AccountApi) ((ApiProvider) ((ServiceHolder) deleteAction.source).service).api).service
                                        .deleteProfile(request);
                                SwitchCallback callback = new SwitchCallback(deleteAction, 21);
                                SingleFlatMapMaybe maybe = new SingleFlatMapMaybe<>(single, (io.reactivex.rxjava3.functions.Function) callback);
                                PresenterResultConsumer onSubscribe = new PresenterResultConsumer(this, 8);
                                Consumer emptyConsumer;
                                Action emptyAction;
                                // Wired like updateAccount: an onSubscribe hook, a finally action
                                // and a success consumer. Errors go to the logger.
                                MaybePeek peek = new MaybePeek<>(maybe, onSubscribe, emptyConsumer = Functions.emptyConsumer(),
                                        emptyConsumer, emptyAction = Functions.EMPTY_ACTION, emptyAction, emptyAction);
                                PresenterCompletionAction finallyAction = new PresenterCompletionAction(this, 3);
                                Maybe withFinally = new MaybeDoFinally<>(peek, finallyAction);
                                PresenterResultConsumer onSuccess = new PresenterResultConsumer(this, 9);
                                deleteProfileDisposable = withFinally.subscribe(onSuccess, new ErrorLogConsumer(logger, 25));
                            }
                        } else {
                            setMovingForward(true);
                        }
                    } else {
                        referralCode = (String) dialogAction.value;
                    }
                }
            } else {
                saveEmergencyPhone();
            }
        } else {
            validate();
        }
    }
}
