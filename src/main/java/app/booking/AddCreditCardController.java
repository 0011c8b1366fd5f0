/*
 * Runs an add-credit-card screen: it holds the form fields, decides when the add button is
 * enabled, and sends the card to one or more payment gateways. The constructor wires services from
 * the app component and posts the initial view state. onStart then loads the gateway
 * configuration. Form events arrive through onEvent, which updates a field and re-runs
 * updateAddCardEnabled, or reports a validation failure. Submitting runs submitPayments.
 * handlePaymentResults sorts each gateway's answer into accepted, 3-D Secure or failed, queues 3-D
 * Secure steps in threeDsQueue, retries failing gateways, and finally shows a message or closes
 * the screen.
 */
package app.booking;

import app.consumers.ConsumerAdapter;
import analytics2.Analytics;
import app.analytics.params.IndexParam;
import app.analytics.params.StringParam;
import app.booking2.CardFormBinding;
import app.booking2.CreditCardView;
import app.checkout.BaseScreenPresenter;
import app.checkout.CompositeStep;
import client.ClientHolder;
import checks.Checks;
import app.rx.DisposableUtils;
import app.messages.ApiEnvironment;
import app.messages.BrandConfig;
import app.messages.PassengerProperties;
import app.contacts.ContactSource;
import app.di.PaymentModule;
import wallet.topup.ActionEventFactory;
import app.format2.ProviderFlags;
import app.helper.AppServices;
import app.helper.PaymentContext;
import app.map.ImageCache;
import app.injection.AppComponent;
import app.input.CharFilter;
import app.navigation.ControllerLauncher;
import app.navigation.ControllerRegistry;
import app.navigation2.ActivityNavigator;
import app.observers.TransitionType;
import app.tuple.EtaPair;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment.card2.CardPaymentPresenter;
import app.payment2.ApiAddPaymentAccountInfo;
import app.payment2.ApiPaymentError;
import app.payment2.PaymentAccountStatus;
import app.payment2.PaymentErrorType;
import app.payment3.EntityId;
import app.phone.CodeRepository;
import app.provider.Permission;
import app.notify.ViewContext;
import app.state3.CardAction;
import app.state3.CardholderInfo;
import app.state3.ContactData;
import app.state3.PostalCodeState;
import app.state3.TextFlag;
import app.strings.ContactSources;
import app.support.RegionPhoneCode;
import app.switchmap.MultiTypeHolder;
import app.login.verification.ScheduledAction;
import app.util.StringUtils;
import app.texts.SampleData;
import app.threeds.ChildManagerState;
import app.ui.events.CardFormAction;
import app.ui.events.CardFormEvent;
import app.ui.events.TextInputEvent;
import app.util4.CollectionUtils;
import app.validation.EmailValidator;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;

import payment2.CardValidationError;

import presenter.BasePresenter;

public abstract class AddCreditCardController extends BaseScreenPresenter {
    /**
     * Accepts 2 to 12 characters, case-insensitive: the first and last must be a letter or digit,
     * and the middle may also hold hyphens and spaces. For example "SW1A 1AA" matches, while "A"
     * (too short) and "-123" (leading hyphen) do not.
     */
    public static final Pattern POSTAL_CODE_PATTERN = Pattern.compile("(?i)^[a-z0-9][a-z0-9\\- ]{0,10}[a-z0-9]$");
    public String cardNumber;
    public EtaPair expiryDate;
    public String expiryDateText;
    public String cvv;
    public String postalCode;
    public String cardholderName;
    public String email;
    public String documentNumber;
    public RegionPhoneCode defaultPhoneCode;
    public String city;
    public String streetAddress;
    public String payerName;
    public RegionPhoneCode phoneCode;
    public String phoneNumber;
    public boolean allowSkip;
    public boolean inputDisabled;
    public boolean showProgress;
    public boolean succeeded;
    public String resultMessage;
    /**
     * Counts calls to submitPayments since the last fresh submit. retryPendingPayment resets it to
     * 0 and submitPayments raises it to 1, and handlePaymentResults retries only while it is below
     * 3.
     */
    public short failedAttempts;
    /**
     * Transition returned by getTransitionType once a card was accepted or the user chose to add
     * it later; while null, the base transition is used.
     */
    public TransitionType threeDsStep;
    public boolean addedLater;
    public int addCardClicks;
    /**
     * The last ACCEPTED or ACCEPTED_PENDING item from the most recent results.
     * handlePaymentResults resets it to null before scanning.
     */
    public CardItem pendingPayment;
    public AppServices paymentService;
    /**
     * Null when the caller passed null or an empty list. It is handed as-is to loadMaybe in
     * onStart.
     */
    public final List<EntityId> allowedGatewayIds;
    /**
     * Per-account 3-D Secure bookkeeping shared by handlePaymentResults, updatePendingStep,
     * submitPayments and retryPendingPayment. It holds waiting items by account id, the active and
     * finished id sets, the ordered results list, and the current id with its subscription.
     */
    public final ChildManagerState threeDsQueue;

    /**
     * Opens the region picker for CHANGE_COUNTRY and SELECT_REGION and delivers the choice as a
     * stream.
     */
    public final ControllerLauncher postalCodeLookup;

    /**
     * Passed to Checks.isValidExpiry with the expiry date, both for enabling the button and for
     * the expiry focus check.
     */
    public final ClientHolder expiryValidator
            = new ClientHolder(ImageCache.appContext);
    /**
     * True until the first sign-in is completed. It is passed to every
     * Analytics.prefixRegistration call here, so it selects the event-name prefix rather than
     * switching analytics on or off.
     */
    public final boolean analyticsEnabled;
    /**
     * Set only when a card was accepted with no 3-D Secure step or retry left.
     */
    public boolean completed = false;

    /** The flow model's dialog controller, where showPostalCode reads the current region. */
    public final CompositeStep dialogController = model.dialogController;

    public CodeRepository phoneUtil;
    public Scheduler scheduler;
    public ProviderFlags validationRules;
    /**
     * The in-flight submission from submitPayments. retryPendingPayment sends a new request only
     * when this is null or already disposed, and the cancel, exit and skip events dispose it.
     */
    public Disposable pendingSubscription;

    /**
     * Assumes the component graph is ready when the base constructor returns. Checks.p_notNull is
     * applied to the phone utility and the IO scheduler before they are stored.
     */
    public AddCreditCardController(ViewContext args, List<EntityId> paymentProviderTypes) {
        super(args);
        // The constructor assumes that every concrete subclass is a CreditCardView; any other
        // subclass fails this cast.
        CreditCardView controller = (CreditCardView) this;
        // The queue's collections start empty. Later code casts them back to HashMap, HashSet and
        // LinkedList, so they must keep these types.
        ChildManagerState queue = new ChildManagerState();
        queue.owner = controller;
        queue.pendingItems = new HashMap<>();
        queue.activeIds = new HashSet<>();
        queue.finishedIds = new HashSet<>();
        queue.results = new LinkedList<>();
        threeDsQueue = queue;
        AppComponent appComponent = controller.getComponent().appComponent;
        PaymentModule paymentModule = (PaymentModule) appComponent.paymentModule;
        controller.paymentService = paymentModule.loadService();
        AppComponent coreComponent = appComponent;
        CodeRepository phoneUtil = processor.getNotifier();
        Checks.p_notNull(phoneUtil);
        controller.phoneUtil = phoneUtil;
        Scheduler scheduler = coreComponent.provideIoScheduler();
        Checks.p_notNull(scheduler);
        controller.scheduler = scheduler;
        controller.dataHolder = paymentModule.syncModel();
        controller.loadUseCase = paymentModule.loadService();
        eventFactory = new ActionEventFactory(7);
        // A null list does not stop construction. The no-gateway text is shown as a failure
        // message, and allowedGatewayIds becomes null below.
        if (paymentProviderTypes == null) {
            logger.log("No allowed paymentGateway ids passed to AddCreditCardController.");
            String message = contactSourceProvider.get().getNoGatewayMessage();
            succeeded = false;
            resultMessage = message;
            showMessage();
        }
        // Only the first null entry is logged, because the loop breaks on it. The list is still
        // kept, null entries included.
        if (CollectionUtils.isNotEmpty(paymentProviderTypes)) {
            for (EntityId paymentProviderType : paymentProviderTypes) {
                if (paymentProviderType == null) {
                    logger.logError(new NullPointerException("No allowed paymentGateway id (null) passed to AddCreditCardController."));
                    break;
                }
            }
        }
        // An empty list is treated like a missing one and stored as null.
        this.allowedGatewayIds = paymentProviderTypes == null || paymentProviderTypes.isEmpty() ? null : paymentProviderTypes;
        this.analyticsEnabled = !((PassengerProperties) getComponent().profileProperties).firstSignInCompleted;
        this.defaultPhoneCode = this.phoneUtil.getDefaultCountry();

        ControllerRegistry provider = this.controllerRegistry;
        ActivityNavigator navigator = (ActivityNavigator) client.platformHost;
        this.postalCodeLookup = new ControllerLauncher(provider, args, navigator);

        // Pushes the initial state to the view. Progress and skip are false by default, and
        // inputDisabled is false, so the form starts editable. validationRules is still null here,
        // so no optional fields are required yet.
        post(CardAction.SHOW_PROGRESS, showProgress);
        post(CardAction.ALLOW_SKIP, allowSkip);
        showPostalCode();
        showCardholderInfo();
        updateAddCardEnabled();
        showMessage();
        post(CardAction.DISABLE_INPUT, inputDisabled);
    }

    /**
     * Each start subscribes to the gateway-configuration load again and adds it to disposables.
     * Afterwards it may prefill sample card data and syncs the phone country code.
     */
    @Override
    public void onStart() {
        super.onStart();
        disposables.addAll(paymentService.loadMaybe(allowedGatewayIds)
                .doOnSubscribe(new StateConsumer(this, 4))
                .doFinally(new ProgressAction(this, 1))
                .subscribe(new StateConsumer(this, 5)));

        // In the DEMO environment the card fields are filled with fixed sample data, expiring
        // January 2030, which the view shows as "01/30". The button state is then recomputed,
        // because these fields are set directly and not through onEvent.
        if (((BrandConfig) getComponent().pendingMsg).serviceSpace == ApiEnvironment.DEMO) {
            cardNumber = "4111111111111111";
            expiryDate = new EtaPair(1, 2030);
            cvv = "123";
            post(CardAction.SET_CARD_DATA, new ContactData(cardNumber, "01/30", "123"));
            updateAddCardEnabled();
        }

        // SET_PHONE_CODE is posted only when the default country differs from the stored
        // phoneCode, so a repeated start with an unchanged default posts nothing.
        RegionPhoneCode code = phoneUtil.getDefaultCountry();
        if (phoneCode != code) {
            phoneCode = code;
            post(CardAction.SET_PHONE_CODE, code);
        }
    }

    /**
     * Collects the form fields into the request sent to every gateway. expiryDate must be set,
     * because its two parts are unboxed to Integer and a null date fails here.
     */
    public final PaymentContext buildPaymentRequest() {

        EtaPair date = expiryDate;
        // A phone number is built only when one was entered. Otherwise null is passed for it.
        MultiTypeHolder phone = phoneNumber != null ? phoneUtil.createPhoneNumber(phoneCode, phoneNumber) : null;
        // The region sent with the request comes from defaultPhoneCode (the country field), not
        // from phoneCode, which only prefixes the phone number.
        return new PaymentContext(cardNumber,
                (Integer) date.first, (Integer) date.second, cvv, postalCode, cardholderName, email,
                documentNumber, defaultPhoneCode != null ? defaultPhoneCode.region : null, city, streetAddress, payerName, phone != null ? phone.parseNumber() : null);
    }

    /**
     * Records the Card_VerificationFail event with the error, then posts it to the view so the
     * user is told which field is wrong.
     */
    public final void notifyValidationFailure(CardValidationError error) {
        Analytics.trackEvent(
                Analytics.prefixRegistration(
                        "Card_VerificationFail", analyticsEnabled
                ),
                new ConsumerAdapter(error, 7)
        );
        post(CardAction.NOTIFY_USER, error);
    }

    /**
     * Called with one CardItem per gateway. It leaves the screen in one of four states: a message
     * is shown, the next 3-D Secure step is started, the failing gateways are retried, or the
     * screen closes. If there are several accepted items, the last one wins pendingPayment.
     */
    public final void handlePaymentResults(List<CardItem> items) {
        PaymentErrorType verificationError = null;
        pendingPayment = null;
        HashSet<EntityId> retryGateways = new HashSet<>();
        Iterator<CardItem> iterator = items.iterator();
        String message = null;
        CardItem failedItem = null;
        boolean acceptedPending = false;
        ChildManagerState queue = threeDsQueue;
        // The scan stops as soon as a message is set, and only an error of the first-declared
        // PaymentErrorType sets it. Items after that point are neither accepted nor queued.
        while (message == null && iterator.hasNext()) {
            CardItem result = iterator.next();
            CardData data = (CardData) result.data;
            PaymentAccountStatus paymentStatus = data.status;
            // ACCEPTED_PENDING also counts as accepted. The flag records whether the latest
            // accepted item was pending, which later shows the pending-card info instead of
            // closing.
            if (paymentStatus == PaymentAccountStatus.ACCEPTED || paymentStatus == PaymentAccountStatus.ACCEPTED_PENDING) {
                pendingPayment = result;
                acceptedPending = paymentStatus == PaymentAccountStatus.ACCEPTED_PENDING;
            } else if (paymentStatus == PaymentAccountStatus.PROCESSING_3DS) {
                // Queue the 3-D Secure step unless this account is already running, finished or has a result
                EntityId accountId = data.accountId;
                if (!((HashSet) queue.activeIds).contains(accountId) && !((HashSet) queue.finishedIds).contains(accountId)) {
                    boolean hasResult = false;
                    for (Object finished : (LinkedList) queue.results) {
                        if (((CardData) ((CardItem) finished).data).accountId.equals(accountId)) {
                            hasResult = true;
                            break;
                        }
                    }
                    if (!hasResult) {
                        ((HashMap) queue.pendingItems).put(accountId, result);
                    }
                }
            } else {
                List<ApiPaymentError> paymentErrors = data.errors;
                if (paymentErrors != null) {
                    for (ApiPaymentError paymentError : paymentErrors) {
                        // Errors are dispatched by enum ordinal: ordinal 0 builds a CARD_ERROR
                        // message and ends the scan, and ordinal 1 marks the item's gateway for a
                        // retry. Other types only make the item the failedItem.
                        int ordinal = paymentError.paymentErrorType.ordinal();
                        if (ordinal == 0) {
                            message = resolveErrorMessage(false, buildErrorMessage(result, PaymentErrorType.CARD_ERROR), null);
                        } else if (ordinal == 1) {
                            retryGateways.add(data.gatewayId);
                        }
                        if (message != null) {
                            break;
                        }
                    }
                    // Any item whose errors list is not null becomes failedItem, even an empty
                    // one. The later code relies on this when it loops over failedItem's errors
                    // without a null check.
                    failedItem = result;
                }
            }
        }
        boolean cardAdded;
        // finish false means some later step (a 3-D Secure step, a retry, or the pending-card
        // info) takes over, so progress stays visible and no message is posted here.
        boolean finish = true;
        if (pendingPayment == null) {
            if (((HashMap) queue.pendingItems).isEmpty()) {
                // With an empty items list the message stays null. The screen then shows a null
                // message as a failure.
                if (message == null && !items.isEmpty()) {
                    String details;
                    if (failedItem == null) {
                        details = null;
                    } else {
                        // The TreeSet removes duplicate error types and orders them by
                        // declaration. Each type contributes one block from buildErrorMessage, and
                        // the blocks are separated by newlines.
                        TreeSet<PaymentErrorType> errorTypes = new TreeSet<>();
                        for (ApiPaymentError paymentError : ((CardData) failedItem.data).errors) {
                            errorTypes.add(paymentError.paymentErrorType);
                        }
                        StringBuilder sb = new StringBuilder();
                        boolean first = true;
                        for (PaymentErrorType paymentError : errorTypes) {
                            if (!first) {
                                sb.append('\n');
                            }
                            sb.append(buildErrorMessage(failedItem, paymentError));
                            first = false;
                        }
                        details = sb.toString();
                    }
                    if (failedItem != null) {
                        // A specific error type is used only when all errors share it
                        PaymentErrorType lastType = null;
                        boolean sameType = true;
                        // Example: errors [declined, declined] leave sameType true with lastType
                        // declined, so the declined text is chosen. Errors [declined, gateway]
                        // break on the second one and keep the default text. An empty list leaves
                        // lastType null.
                        List<ApiPaymentError> errors = CollectionUtils.copyOf(((CardData) failedItem.data).errors);
                        for (ApiPaymentError error : errors) {
                            if (lastType != null && lastType != error.paymentErrorType) {
                                sameType = false;
                                break;
                            }
                            lastType = error.paymentErrorType;
                        }
                        if (sameType) {
                            verificationError = lastType;
                        }
                    }
                    // The details built above are appended after the chosen headline. A
                    // SETTINGS_ERROR-only failure gives empty details, so only the headline shows.
                    message = resolveErrorMessage(false, details, verificationError);
                }
                cardAdded = false;
            } else {
                // No card was accepted, but 3-D Secure steps are waiting. The first one starts,
                // and the screen stays busy until updatePendingStep reports back.
                queue.startNext();
                cardAdded = false;
                finish = false;
            }
        } else {
            // When a card was accepted, the message always comes from the err branch of
            // resolveErrorMessage, whatever else follows.
            message = resolveErrorMessage(true, null, null);
            if (((HashMap) queue.pendingItems).isEmpty()) {
                // Full success means no 3-D Secure step is waiting and no gateway asked for a
                // retry. Input is locked, and every view part is refreshed before closing.
                if (retryGateways.size() == 0) {
                    completed = true;
                    inputDisabled = true;
                    updateAddCardEnabled();
                    showPostalCode();
                    showCardholderInfo();
                    post(CardAction.DISABLE_INPUT, inputDisabled);
                    // For a pending card the screen stays open and shows the pending info.
                    // cardAdded is true, but finish is false, so no result message is posted.
                    if (acceptedPending) {
                        postSignal(CardAction.SHOW_PENDING_CARD_INFO);
                        cardAdded = true;
                        finish = false;
                    } else {
                        CreditCardView controller = (CreditCardView) this;
                        // With delayedClose, input stays disabled and the close is scheduled 1000
                        // ms later. Otherwise the screen closes at once.
                        if (controller.delayedClose) {
                            controller.post(CardAction.DISABLE_INPUT, Boolean.TRUE);
                            controller.uiHandler.postDelayed(new ScheduledAction(controller, 23), 1000L);
                        } else {
                            controller.close();
                        }
                        cardAdded = true;
                    }
                } else if (failedAttempts < 3) {
                    // Only the gateways that reported a retryable error are sent again.
                    // submitPayments raises failedAttempts, so with a fresh submit at 1 the
                    // retries happen at 1 and 2, and a third failure falls to the next branch.
                    submitPayments(retryGateways);
                    cardAdded = true;
                    finish = false;
                } else {
                    // The card was accepted by some gateways, but the retries are used up. The
                    // view is told not all of them took it, and the result still counts as added.
                    postSignal(CardAction.NOTIFY_NOT_ALL_COMPANIES);
                    cardAdded = true;
                }
            } else {
                // The card was accepted, but another account still needs 3-D Secure, so the next
                // queued step starts before any result is shown.
                queue.startNext();
                cardAdded = true;
                finish = false;
            }
        }
        // This is the only place the progress indicator is hidden and the result message is
        // posted.
        if (finish) {
            setProgressVisible(false);
            succeeded = cardAdded;
            resultMessage = message;
            showMessage();
        }
    }

    /**
     * Joins the texts of item's errors that match type. SETTINGS_ERROR always yields an empty
     * string. Errors with neither a message nor a common error are skipped.
     */
    public final String buildErrorMessage(CardItem item, PaymentErrorType type) {
        if (type == PaymentErrorType.SETTINGS_ERROR)
            return "";
        List<ApiPaymentError> paymentErrors = ((CardData) item.data).errors;
        StringBuilder buffer = new StringBuilder();
        // position is 1 until the first matching error is written and 0 after. This puts a newline
        // between entries but not before the first one, so messages "A" and "B" give "A\nB".
        int position = 1;
        for (ApiPaymentError paymentError : paymentErrors) {
            if (paymentError.paymentErrorType == type && (paymentError.message != null || paymentError.commonPaymentError != null)) {
                if (position == 0) {
                    buffer.append('\n');
                }
                // A common error with ordinal 3 puts the support text on its own line before the
                // error's own message, or on its own if the message is null.
                if (paymentError.commonPaymentError != null && paymentError.commonPaymentError.ordinal() == 3) {
                    buffer.append(contactSourceProvider.get().getSupportMessage());
                    buffer.append('\n');
                }
                if (paymentError.message != null) {
                    buffer.append(paymentError.message);
                }
                position = 0;
            }
        }
        return buffer.toString();
    }

    /**
     * Picks a headline text. err returns the generic text at once and ignores btn and type.
     * Otherwise the default text is used, unless type has ordinal 1 (gateway text) or ordinal 2
     * (declined text).
     */
    public final String resolveErrorMessage(boolean err, String btn, PaymentErrorType type) {
        ContactSource resources = contactSourceProvider.get();
        if (err)
            return resources.getGenericError();

        String json = resources.getDefaultError();
        if (type != null) {
            int ordinal = type.ordinal();
            if (ordinal == 1) {
                json = resources.getGatewayError();
            } else if (ordinal == 2) {
                json = resources.getDeclinedError();
            }
        }
        // When nullIfEmpty leaves btn non-null, the details follow the headline after a newline.
        // For example, headline "H" and details "D" give "H\nD".
        String title = CollectionUtils.nullIfEmpty(btn);
        return title != null ? StringUtils.join(json, "\n", btn) : json;
    }

    /**
     * Takes a finished 3-D Secure outcome for one account. Items for accounts that are not
     * waiting, not active and have no stored result are ignored.
     */
    public final void updatePendingStep(CardItem cardItem) {
        ChildManagerState queue = threeDsQueue;
        EntityId accountId = ((CardData) cardItem.data).accountId;
        HashMap pendingItems = (HashMap) queue.pendingItems;
        boolean isPending = pendingItems.containsKey(accountId);
        HashSet activeIds = (HashSet) queue.activeIds;
        LinkedList results = (LinkedList) queue.results;
        // The method carries on when the account is waiting, active, or already has a result. A
        // repeated outcome for an account therefore replaces the stored one.
        if (!isPending && !activeIds.contains(accountId)) {
            boolean hasResult = false;
            for (Object finished : results) {
                if (((CardData) ((CardItem) finished).data).accountId.equals(accountId)) {
                    hasResult = true;
                    break;
                }
            }
            if (!hasResult) {
                return;
            }
        }
        // The account leaves both the waiting map and the active set, so handlePaymentResults will
        // not queue it again while its result is kept.
        pendingItems.remove(accountId);
        activeIds.remove(accountId);
        // Replace the earlier result for this account or append a new one
        int index = 0;
        while (true) {
            if (index >= results.size()) {
                results.add(cardItem);
                break;
            }
            if (((CardData) ((CardItem) results.get(index)).data).accountId.equals(accountId)) {
                results.set(index, cardItem);
                break;
            }
            index++;
        }
        // Only the outcome for the account currently in progress ends its subscription and moves
        // to the next waiting step. Outcomes for other accounts just update results.
        if (Objects.equals(accountId, (EntityId) queue.currentId)) {
            Disposable current = (Disposable) queue.currentDisposable;
            if (current != null) {
                current.dispose();
                queue.currentDisposable = null;
                queue.currentId = null;
                if (!pendingItems.isEmpty()) {
                    queue.startNext();
                }
            }
        }
        // Published on every accepted call, so listeners see the updated results list even when no
        // new step starts.
        queue.publishResults();
    }

    /**
     * Sends the card to the given gateway ids, or to every loaded gateway when the set is null.
     * Each call starts a new attempt with an empty 3-D Secure queue.
     */
    public final void submitPayments(HashSet<EntityId> allowedPaymentProviderTypes) {
        // Counted before sending, so the first submission after retryPendingPayment's reset makes
        // the count 1.
        ++failedAttempts;
        ChildManagerState queue = threeDsQueue;
        ((HashMap) queue.pendingItems).clear();
        ((HashSet) queue.activeIds).clear();
        ((HashSet) queue.finishedIds).clear();
        ((LinkedList) queue.results).clear();
        // The current step's id is cleared, but its subscription field is left untouched here.
        queue.currentId = null;
        PaymentContext paymentRequest = buildPaymentRequest();
        Single paymentResult;
        // The configs map filled by the gateway load supplies the accounts. A null set means every
        // loaded config, while a retry set picks configs by gateway id.
        if (allowedPaymentProviderTypes == null) {
            AppServices service = paymentService;
            paymentResult = service.buildRequests(((ProviderFlags) service.cache).configs.values(), paymentRequest);
        } else {
            AppServices service = paymentService;
            List<ApiAddPaymentAccountInfo> paymentProviderInfos = new ArrayList<>();
            for (EntityId gatewayId : allowedPaymentProviderTypes) {
                paymentProviderInfos.add((ApiAddPaymentAccountInfo) ((ProviderFlags) service.cache).configs.get(gatewayId));
            }
            paymentResult = service.buildRequests(paymentProviderInfos, paymentRequest);
        }
        // ProgressAction 0 runs when the request ends, whether it succeeded or failed. The result
        // goes to StateConsumer 2 and an error to StateConsumer 3.
        pendingSubscription = new SingleDoFinally(paymentResult, new ProgressAction(this, 0))
                .subscribe(new StateConsumer(this, 2),
                        new StateConsumer(this, 3));
    }

    /**
     * Posts only when the value changes and then re-runs the button check, which also requires
     * progress to be hidden.
     */
    public final void setProgressVisible(boolean showProgress) {
        if (this.showProgress != showProgress) {
            this.showProgress = showProgress;
            post(CardAction.SHOW_PROGRESS, showProgress);
            updateAddCardEnabled();
        }
    }

    /**
     * The add-card button: progress is shown first, the tap is counted, and the card goes to every
     * loaded gateway, the same way an agreed pending card is retried.
     */
    public final void submitCard() {
        setProgressVisible(true);
        Analytics.trackEvent(Analytics.prefixRegistration("Card_AddCard", analyticsEnabled), new IndexParam(++addCardClicks, 3));
        retryPendingPayment();
    }

    /**
     * Sends a new submission for every gateway, but only when progress has already been turned on,
     * no request is in flight, no 3-D Secure step is running, and the gateway rules are loaded.
     * Otherwise the call does nothing, and progress is left on.
     */
    public final void retryPendingPayment() {
        if (showProgress && (pendingSubscription == null || pendingSubscription.isDisposed())) {
            ChildManagerState queue = threeDsQueue;
            if (queue.currentId == null && ((HashSet) queue.activeIds).isEmpty() && validationRules != null) {
                // The fresh start clears the old message and attempt count before submitPayments
                // raises the count to 1.
                failedAttempts = 0;
                succeeded = false;
                resultMessage = null;
                showMessage();
                submitPayments(null);
            }
        }
    }

    /**
     * Enables the add button only when every check passes. With validationRules null, only the
     * card number, expiry and a 3- or 4-character CVV are checked. Each rule flag adds a
     * requirement, and the button is always off while input is disabled or progress is shown.
     */
    public final void updateAddCardEnabled() {
        MultiTypeHolder phone;
        // For the phone check, the number is parsed inside the expression. A null parse result
        // fails the check before isValidPhone is called.
        boolean enableButton = !inputDisabled
                && Checks.isValidNumber(cardNumber)
                && (validationRules == null || !validationRules.payUEnabled || cardholderName != null)
                && Checks.isValidExpiry(expiryDate, expiryValidator)
                && (cvv != null && (cvv.length() == 4 || cvv.length() == 3))
                && (validationRules == null || !validationRules.postalCodeRequired || postalCode != null && POSTAL_CODE_PATTERN.matcher(postalCode).matches())
                && (!(validationRules != null && validationRules.emailRequired && !EmailValidator.isValid(email)))
                && (validationRules == null || !validationRules.dniRequired || documentNumber != null)
                && (validationRules == null || !validationRules.countryRequired || defaultPhoneCode != null)
                && (validationRules == null || !validationRules.cityRequired || city != null)
                && (validationRules == null || !validationRules.streetAddress1Required || streetAddress != null)
                && (validationRules == null || !validationRules.payerNameRequired || payerName != null)
                && (validationRules == null || !validationRules.phoneNumberRequired
                || (phone = phoneUtil.createPhoneNumber(phoneCode, phoneNumber)) != null && CollectionUtils.isValidPhone(phone.parseNumber()))
                && !showProgress;
        post(CardAction.ALLOW_ADD_CARD, enableButton);
    }

    /**
     * Sends the current field values with each field's required flag. Every flag is false until
     * validationRules is set.
     */
    public final void showCardholderInfo() {
        ContactData cardData = new ContactData(cardNumber, expiryDateText, cvv);
        CardholderInfo cardholderInfo = new CardholderInfo(
                cardData,
                validationRules != null && validationRules.cardNumberRequired,
                validationRules != null && validationRules.expirationDateRequired,
                validationRules != null && validationRules.cvvRequired,
                cardholderName,
                validationRules != null && validationRules.payUEnabled,
                email,
                validationRules != null && validationRules.emailRequired,
                documentNumber,
                validationRules != null && validationRules.dniRequired,
                defaultPhoneCode,
                validationRules != null && validationRules.countryRequired,
                city,
                validationRules != null && validationRules.cityRequired,
                streetAddress,
                validationRules != null && validationRules.streetAddress1Required,
                payerName,
                validationRules != null && validationRules.payerNameRequired,
                phoneNumber,
                validationRules != null && validationRules.phoneNumberRequired
        );
        post(CardAction.SHOW_CARDHOLDER_INFO, cardholderInfo);
    }

    /**
     * Every call with succeeded false records a Card_VerificationFail event with the message,
     * including the calls made while the screen is built, when the message may be null.
     */
    public final void showMessage() {
        TextFlag messageInfo = new TextFlag(resultMessage, succeeded);
        if (!succeeded) Analytics.trackEvent(Analytics.prefixRegistration("Card_VerificationFail", analyticsEnabled), new StringParam(resultMessage, 3));
        post(CardAction.SHOW_MESSAGE, messageInfo);
    }

    /**
     * The tag the region picker is opened with (its analytics name this screen's choice goes under):
     * "Card", or "Reg_Card" before the first sign-in, as the screen's other events are named.
     */
    public final String getRegionCode() {
        return Analytics.prefixRegistration("Card", analyticsEnabled);
    }

    /**
     * The label depends on the flow's current region: a country code equal to "US", ignoring case,
     * gets its own label. The required flag follows postalCodeRequired.
     */
    public final void showPostalCode() {
        boolean required = validationRules != null && validationRules.postalCodeRequired;
        String countryCode = dialogController.regionProvider.getCurrent().countryCode;
        ContactSource resources = contactSourceProvider.get();
        String label = "US".equalsIgnoreCase(countryCode)
                ? resources.getPostalLabelUs()
                : resources.getPostalLabel();
        PostalCodeState listener = new PostalCodeState(postalCode, label, required);
        post(CardAction.SHOW_POSTAL_CODE, listener);
    }

    /**
     * Reports only when fromButton is false. The focus cases pass the event's boolean, so nothing
     * is reported while it is true. An empty field reports emptyError rather than error.
     */
    public final void reportValidation(boolean fromButton, boolean isEmpty, boolean isValid,
                                  CardValidationError emptyError, CardValidationError error) {
        if (!fromButton) {
            if (isEmpty) {
                notifyValidationFailure(emptyError);
            } else if (!isValid) {
                notifyValidationFailure(error);
            }
        }
    }

    /**
     * Builds and fills the card form view with its texts and input settings. The character filters
     * limit the card number to digits and spaces and the expiry to digits and "/", and the
     * save-card switch is disabled.
     */
    @Override
    public final BasePresenter createPresenter(ServiceDependencies serviceDependencies) {
        CardPaymentPresenter view = new CardPaymentPresenter(serviceDependencies, 0);
        view.displayMode = 4;
        ContactSources sources = view.contactSources;
        ContactSource resources = sources.get();
        SampleData texts = view.getTexts();
        CardFormBinding binding = (CardFormBinding) view.binding;
        binding.titleText.setText(texts.getTitle());
        binding.closeButton.setText(view.icons.get("CROSS"));
        binding.closeButton.setContentDescription(sources.get().closeDescription());
        binding.subtitleText.setText(sources.get().getOptionalText());
        binding.cardNumberField.setHint(texts.getCardNumberHint());
        binding.cardNumberField.setInputType(4);
        ((CharFilter) binding.cardNumberField.inputFilter).setAllowedChars("0123456789 ");
        binding.cardSectionLabel.setText(texts.getCardSectionLabel());
        binding.cardholderNameField.setHint(texts.getCardholderNameHint());
        binding.cardholderNameField.setInputType(289);
        binding.expiryField.setHint(texts.getExpiryHint());
        binding.expiryField.setInputType(4);
        ((CharFilter) binding.expiryField.inputFilter).setAllowedChars("0123456789/");
        binding.cvvField.setHint(texts.getCvvHint());
        binding.cvvField.setInputType(4);
        binding.postalCodeField.setHint(resources.getPostalCodeHint());
        binding.postalCodeField.setInputType(16);
        binding.documentNumberField.setHint(texts.getDocumentNumberHint());
        binding.documentNumberField.setInputType(1);
        binding.regionField.setText(view.getRegionSource().getRegionHint());
        view.setSelectedRegion(null);
        binding.cityField.setHint(resources.getCityHint());
        binding.cityField.setInputType(257);
        binding.streetAddressField.setHint(resources.getStreetAddressHint());
        binding.streetAddressField.setInputType(257);
        binding.payerNameField.setHint(resources.getPayerNameHint());
        binding.emailField.setInputType(257);
        binding.phoneNumberField.setHint(resources.getPhoneNumberHint());
        binding.addLaterButton.setText(resources.getOptionalText());
        // The add button's word, as the payment ways word their add-card button (CouponDetails.addCardText).
        binding.addButton.setText(view.couponDetails().addCardText());
        binding.saveCardSwitch.setEnabled(false);
        return view;
    }

    /**
     * threeDsStep is used only after a card was accepted or skipped and only when it was set. In
     * every other case the base class decides.
     */
    @Override
    public final TransitionType getTransitionType() {
        if (pendingPayment != null || addedLater) {
            if (threeDsStep != null) {
                return threeDsStep;
            }
        }
        return super.getTransitionType();
    }

    /**
     * Every event is cast to CardFormEvent, so event.value's type depends on kind. The focus cases
     * cast it to Boolean, and the expiry change case casts it to TextInputEvent.
     */
    @Override
    public final void onEvent(EnumValueBase newEvent) {
        CardFormEvent event = (CardFormEvent) newEvent;
        switch ((CardFormAction) event.kind) {
            case SCAN_CARD: {
                trackAction(true, "scanCardClicked");
                Analytics.trackBare(Analytics.prefixRegistration("Card_Scan", analyticsEnabled));
                // Needs the camera permission. The two EventRunnable selectors handle the two
                // permission outcomes, and the unused slot is passed as null.
                processor.getApiClient().runWithPermission(
                        Permission.CAMERA,
                        new EventRunnable(this, 1),
                        null,
                        new EventRunnable(this, 0)
                );
                break;
            }
            case CARD_NUMBER_CHANGED: {
                cardNumber = (String) event.value;
                updateAddCardEnabled();
                break;
            }
            case CARD_NUMBER_FOCUS_CHANGED: {
                boolean isEmpty = CollectionUtils.isEmpty(cardNumber);
                reportValidation((Boolean)event.value, isEmpty, Checks.isValidNumber(cardNumber), CardValidationError.NUMBER_REQUIRED, CardValidationError.NUMBER_INVALID);
                break;
            }
            case CARD_EXPIRE_DATE_CHANGED: {
                TextInputEvent text = (TextInputEvent) event.value;
                expiryDateText = text.text;
                expiryDate = text.source;
                updateAddCardEnabled();
                break;
            }
            case CARD_EXPIRE_DATE_FOCUS_CHANGED: {
                // Empty here means expiryDate is null. The expiry text alone is not checked.
                boolean isEmpty = expiryDate == null;
                boolean isValid = Checks.isValidExpiry(expiryDate, expiryValidator);
                CardValidationError emptyError = CardValidationError.EXPIRE_DATE_REQUIRED;
                CardValidationError error = CardValidationError.EXPIRE_DATE_INVALID;
                reportValidation((Boolean)event.value, isEmpty, isValid, emptyError, error);
                break;
            }
            case CARD_CVV_CHANGED: {
                cvv = (String) event.value;
                updateAddCardEnabled();
                break;
            }
            case CARD_CVV_FOCUS_CHANGED: {
                boolean isEmpty = CollectionUtils.isEmpty(cvv);
                reportValidation((Boolean)event.value, isEmpty, cvv != null && (cvv.length() == 4 || cvv.length() == 3), CardValidationError.CVV_REQUIRED, CardValidationError.CVV_INVALID);
                break;
            }
            case POSTAL_CODE_CHANGED: {
                // Optional text fields store null for empty input, so the null checks in
                // updateAddCardEnabled treat a cleared field as missing.
                postalCode = CollectionUtils.nullIfEmpty((String) event.value);
                updateAddCardEnabled();
                break;
            }
            case POSTAL_CODE_FOCUS_CHANGED: {
                boolean isEmpty = CollectionUtils.isEmpty(postalCode);
                boolean isValid = (validationRules == null)
                        || !validationRules.postalCodeRequired
                        || (postalCode != null && POSTAL_CODE_PATTERN.matcher(postalCode).matches());
                reportValidation(
                        (Boolean)event.value,
                        isEmpty,
                        isValid,
                        CardValidationError.POSTAL_CODE_REQUIRED,
                        CardValidationError.POSTAL_CODE_INVALID);
                break;
            }
            case NAME_CHANGED: {
                cardholderName = CollectionUtils.nullIfEmpty((String) event.value);
                updateAddCardEnabled();
                break;
            }
            case NAME_FOCUS_CHANGED: {
                boolean isEmpty = CollectionUtils.isEmpty(cardholderName);
                // Required-only fields such as the name report just the empty case, and only when
                // the event's value is false.
                if (!((Boolean) event.value) && isEmpty) {
                    notifyValidationFailure(CardValidationError.NAME_REQUIRED);
                }
                break;
            }
            case EMAIL_CHANGED: {
                email = CollectionUtils.nullIfEmpty((String) event.value);
                updateAddCardEnabled();
                break;
            }
            case EMAIL_FOCUS_CHANGED: {
                boolean isEmpty = CollectionUtils.isEmpty(email);
                boolean isValid = (validationRules == null)
                        || !validationRules.emailRequired
                        || EmailValidator.isValid(email);
                reportValidation(
                        (Boolean)event.value,
                        isEmpty,
                        isValid,
                        CardValidationError.EMAIL_REQUIRED,
                        CardValidationError.EMAIL_INVALID);
                break;
            }
            case DNI_CHANGED : {
                documentNumber = CollectionUtils.nullIfEmpty((String) event.value);
                updateAddCardEnabled();
                break;
            }
            case DNI_FOCUS_CHANGED: {
                boolean isEmpty = CollectionUtils.isEmpty(documentNumber);
                if (!((Boolean) event.value) && isEmpty) {
                    notifyValidationFailure(CardValidationError.DNI_REQUIRED);
                }
                break;
            }
            case CHANGE_COUNTRY: {
                // The country choice starts from defaultPhoneCode's region, which may be null, and
                // StateConsumer 0 receives the result.
                disposables.addAll(postalCodeLookup.launchForResult(this,
                        defaultPhoneCode != null ? defaultPhoneCode.region : null,
                        getRegionCode()).subscribe(new StateConsumer(this, 0)));
                break;
            }
            case CITY_CHANGED: {
                city = CollectionUtils.nullIfEmpty((String) event.value);
                updateAddCardEnabled();
                break;
            }
            case CITY_FOCUS_CHANGED: {
                boolean isEmpty = CollectionUtils.isEmpty(city);
                if (!((Boolean) event.value) && isEmpty) {
                    notifyValidationFailure(CardValidationError.CITY_REQUIRED);
                }
                break;
            }
            case STREET_ADDRESS_1_CHANGED: {
                streetAddress = CollectionUtils.nullIfEmpty((String) event.value);
                updateAddCardEnabled();
                break;
            }
            case STREET_ADDRESS_1_FOCUS_CHANGED: {
                boolean isEmpty = CollectionUtils.isEmpty(streetAddress);
                if (!((Boolean) event.value) && isEmpty) {
                    notifyValidationFailure(CardValidationError.STREET_ADDRESS_1_REQUIRED);
                }
                break;
            }
            case PAYER_NAME_CHANGED: {
                payerName = CollectionUtils.nullIfEmpty((String) event.value);
                updateAddCardEnabled();
                break;
            }
            case PAYER_NAME_FOCUS_CHANGED: {
                boolean isEmpty = CollectionUtils.isEmpty(payerName);
                if (!((Boolean) event.value) && isEmpty) {
                    notifyValidationFailure(CardValidationError.PAYER_NAME_REQUIRED);
                }
                break;
            }
            case SELECT_REGION: {
                // The phone prefix picker starts from phoneCode's region. phoneCode is set in
                // onStart, and StateConsumer 1 receives the result.
                disposables.addAll(postalCodeLookup.launchForResult(this, phoneCode.region, getRegionCode())
                        .subscribe(new StateConsumer(this, 1)));
                break;
            }
            case NATIONAL_NUMBER_CHANGED: {
                phoneNumber = (String) event.value;
                updateAddCardEnabled();
                break;
            }
            case NATIONAL_NUMBER_FOCUSED: {
                boolean isEmpty = CollectionUtils.isEmpty(phoneNumber);
                // The number is parsed with the current prefix, so a number that is valid for
                // another country still counts as invalid.
                MultiTypeHolder phone = phoneUtil.createPhoneNumber(phoneCode, phoneNumber);
                boolean isValid = phone != null && CollectionUtils.isValidPhone(phone.parseNumber());
                CardValidationError emptyError = CardValidationError.REQUIRED_PHONE_NUMBER;
                CardValidationError invalidError = CardValidationError.INVALID_PHONE_NUMBER;
                reportValidation((Boolean) event.value, isEmpty, isValid, emptyError, invalidError);
                break;
            }
            case CANCEL_PROCESSING: {
                trackAction(true, "tryCancelWorking");
                // With no submission in flight the cancel does nothing, so progress stays as it
                // is.
                if (pendingSubscription == null) return;
                DisposableUtils.dispose(pendingSubscription);
                pendingSubscription = null;
                setProgressVisible(false);
                break;
            }
            case ADD_CARD: {
                // A tap while progress is shown is ignored, so repeated taps cannot start parallel
                // submissions.
                if (!showProgress) {
                    submitCard();
                }
                break;
            }
            case PENDING_CARD_AGREED: {
                // Works like submitCard but without the progress guard, so agreeing to a pending
                // card always counts a tap and tries to resubmit.
                setProgressVisible(true);
                Analytics.trackEvent(Analytics.prefixRegistration("Card_AddCard", analyticsEnabled), new IndexParam(++addCardClicks, 3));
                retryPendingPayment();
                break;
            }
            case EXIT : {
                // Ends the submission before closing. 3-D Secure steps in threeDsQueue are not
                // stopped here.
                if (pendingSubscription != null) {
                    pendingSubscription.dispose();
                    pendingSubscription = null;
                }
                close();
                break;
            }
            case SKIP: {
                Analytics.trackBare(Analytics.prefixRegistration(
                        "Card_AddLater", analyticsEnabled
                ));
                // The flag makes getTransitionType use threeDsStep even though no card was
                // accepted.
                addedLater = true;
                if (pendingSubscription != null) {
                    pendingSubscription.dispose();
                    pendingSubscription = null;
                }
                close();
                break;
            }
            // Opens the system settings screen for the app through the platform navigator.
            case SHOW_APP_SETTINGS: {
                ((ActivityNavigator) client.platformHost).openAppSettings();
                break;
            }
        }
    }
}
