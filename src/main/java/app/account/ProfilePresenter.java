/*
 * Presenter for a contact form that holds an email and a phone, the phone being a region code plus
 * a national number, for one user id. loadAccount subscribes to a lookup whose callbacks fill the
 * public fields email, phoneCode and nationalNumber and dispatch matching actions. These callbacks
 * are AccountUpdateConsumer kinds 0 and 1 and AccountResetAction kind 0. handleEvent updates the
 * same fields from view events and, on submit, validates them and runs a save chain. Every
 * subscription is added to disposables, and validation shows at most one error at a time, phone
 * before email.
 */
package app.account;

import app.checkout.BaseScreenPresenter;
import checks.Checks;
import app.core.io.Entity;
import app.dispatch.WalletFetchMapper;
import app.factory.CheckoutInteractor;
import app.helper.AppServices;
import app.helper.EntityLookupFunction;
import app.location.MaybeLookupBinder;
import app.logging.Logger;
import app.notifications.TopUpFeature;
import app.payment.card.CardData;
import app.payment3.EntityId;
import app.ride.RideSession;
import app.screen2.ScreenModule;
import app.state3.AccountAction;
import app.state3.ContactError;
import app.injection.AppComponent;
import app.support.RegionPhoneCode;
import app.switchmap.MultiTypeHolder;
import app.ui.events.PhoneEntryAction;
import app.ui.events.PhoneEntryEvent;
import app.ui.screen.ViewPresenter;
import app.util4.CollectionUtils;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import presenter.BasePresenter;
import app.phone.CodeRepository;
import holders.ClientHolder;
import app.validation.EmailValidator;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import wallet.topup.ActionEventFactory;
import app.notify.ViewContext;
import session.TaggedEntry;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import java.util.Collections;

public final class ProfilePresenter extends BaseScreenPresenter {
    /**
     * Set to true only after a save chain succeeds, just before save() is called.
     */
    public boolean saveRequested;

    public final CheckoutInteractor accountSource;
    public final ClientHolder clientHolder;
    /**
     * The last entry from the lookup. Its card id goes with the next save; while this is null, no
     * card id is sent.
     */
    public TaggedEntry lastSnapshot;
    public final Logger logger = Logger.getLogger(ProfilePresenter.class);
    public final CodeRepository phoneParser;
    public final AppServices repository;
    public final EntityId userId;
    /**
     * Form state shared with the callback classes, which write these fields directly and dispatch
     * each change.
     */
    public String email;
    public String nationalNumber;
    public RegionPhoneCode phoneCode;

    /**
     * Takes its services from the context's app component. The code repository is passed through
     * checkReturnNotNull before it is stored.
     */
    public ProfilePresenter(ViewContext viewContext, EntityId id) {
        super(viewContext);
        AppComponent app =super.getContext().component;
        this.repository = app.createSyncer();
        this.accountSource = app.config.createCheckoutInteractor();
        CodeRepository codeRepository = app.component.createCodeRepository();
        Checks.checkReturnNotNull(codeRepository);
        this.phoneParser = codeRepository;
        this.clientHolder = new ClientHolder((MaybeLookupBinder) app.features().trackerProvider.get(), 29);
        this.userId = id;
        this.eventFactory = new ActionEventFactory(11);
    }

    @Override
    public final void loadAccount() {
        super.loadAccount();
        sendAction(AccountAction.SET_TITLE);

        // On success the form is filled from the entry; on error the failure is logged and the
        // default region is set. On empty completion the phone is taken from the context account
        // and the email is cleared.
        Disposable observer =
                ((MaybeLookupBinder) clientHolder
                        .client)
                        .lookup(this.userId)
                        .subscribe(
                                new AccountUpdateConsumer(this, 0),
                                new AccountUpdateConsumer(this, 1),
                                new AccountResetAction(this, 0));
        disposables.addAll(observer);
        // Also starts a load for this user id. Its emissions aren't consumed here.
        disposables.addAll(repository.loadMaybe(Collections.singletonList(userId)).subscribe());
    }

    /** The number entered, in international form; null while it doesn't parse. */
    public final String getFullPhone() {
        MultiTypeHolder holder = phoneParser.createPhoneNumber(phoneCode, nationalNumber);
        return holder != null ? holder.parseNumber() : null;
    }

    /**
     * Returns true only when it dispatched an error. With focus true nothing is checked. Otherwise
     * emptiness wins over invalidity, and a null invalidError means only emptiness is checked.
     * Example: focus false, empty false, valid false and invalidError INVALID_EMAIL dispatches
     * INVALID_EMAIL and returns true.
     */
    public final boolean validateAndShowError(
            boolean focus, boolean empty, boolean valid, ContactError emptyError, ContactError invalidError) {
        if (focus) {
            return false;
        }
        AccountAction action = AccountAction.SHOW_ACCOUNT_INFO_ERROR;
        if (empty) {
            dispatch(action, emptyError);
            return true;
        }
        if (invalidError != null && !valid) {
            dispatch(action, invalidError);
            return true;
        }
        return false;
    }

    @Override
    public final BasePresenter createBinding(ServiceDependencies serviceDependencies) {
        BasePresenter baseScreenPresenter = new TopUpFeature(serviceDependencies, 1);
        app.contact.ContactFormView screenModule = (app.contact.ContactFormView) baseScreenPresenter.interactor;
        screenModule.title.setContent(baseScreenPresenter.sessionStore.getString("CROSS"));
        // The cross it names shows on the form's exit, its route button, as the personal data form's close button shows it.
        screenModule.backButton.setIcon(baseScreenPresenter.icons.get("CROSS"));
        ViewPresenter viewPresenter = screenModule.title;
        RideSession rideSession = baseScreenPresenter.components;

        // After the content set above, the title also gets the profile's title text.
        viewPresenter.setText(rideSession.getProfile().getTitle());
        screenModule.banner.setImageUrl(rideSession.getProfile().getBannerUrl());
        // The banner is capped at 4 lines and the dialog at 16.
        screenModule.banner.setMaxLines(4);
        screenModule.footer.setContent(rideSession.getProfile().getFooterText());
        screenModule.dialog.setImageUrl(rideSession.getProfile().getDialogImageUrl());
        screenModule.dialog.setMaxLines(16);

        screenModule.toolbar.setEnabled(false);
        screenModule.sidebar.setEnabled(false);

        return baseScreenPresenter;
    }

    @Override
    public final void handleEvent(EnumValueBase viewEvent) {
        PhoneEntryEvent ev = (PhoneEntryEvent) viewEvent;
        int ordinal = ((PhoneEntryAction) ev.kind).ordinal();

        ContactError REQUIRED_EMAIL = ContactError.REQUIRED_EMAIL;
        ContactError requiredPhone = ContactError.REQUIRED_PHONE_NUMBER;
        ContactError INVALID_EMAIL = ContactError.INVALID_EMAIL;
        CompositeDisposable disposables = this.disposables;
        Object eventValue = ev.value;
        switch (ordinal) {
            case 0:
                this.save();
                break;
            case 1:
                disposables.addAll(
                        accountSource
                                .lookupAccount(this, this.phoneCode.region, this.getFullPhone())
                                .subscribe(new AccountUpdateConsumer(this, 4)));
                break;
            case 2:
                this.nationalNumber=(String)eventValue;
                break;
            case 3:
                // The phone is checked only for blankness here: valid is true and there is no
                // invalid error.
                this.validateAndShowError(
                        ((Boolean)eventValue).booleanValue(),
                        CollectionUtils.isBlank(this.nationalNumber),
                        true,
                        requiredPhone,
                        null);
                break;
            case 4:
                this.email=(String)eventValue;
                break;
            case 5:
                this.validateAndShowError(
                        ((Boolean)eventValue).booleanValue(),
                        CollectionUtils.isBlank(this.email),
                        EmailValidator.isValid(this.email),
                        REQUIRED_EMAIL,
                        INVALID_EMAIL);
                break;
            case 6:
                // The stored email is replaced by its normalized form before any check.
                this.email=CollectionUtils.normalize(this.email);

                MultiTypeHolder holder = phoneParser.createPhoneNumber(phoneCode, nationalNumber);
                String email=this.email;
                // The phone counts as valid only if it parses and the parsed number passes
                // isValidPhoneNumber. The email is checked only when this check shows no error.
                boolean phoneCheck=validateAndShowError(false, CollectionUtils.isBlank(nationalNumber)
                        , holder!=null && CollectionUtils.isValidPhoneNumber(holder.parseNumber()), requiredPhone, ContactError.INVALID_PHONE_NUMBER);

                if(!phoneCheck){
                    if(validateAndShowError(false,CollectionUtils.isBlank(email),
                            EmailValidator.isValid(email),REQUIRED_EMAIL,INVALID_EMAIL))
                        break;

                        // Reaching this line means the phone check passed with a non-null invalid
                        // error, so holder is non-null here.
                        dispatch(AccountAction.SHOW_PROGRESS,Boolean.TRUE);
                        AppServices accountRepository=repository;
                        String phone=holder.parseNumber();
                        String email1=this.email;
                        Entity entity=lastSnapshot;
                        // With no snapshot the card id is null.
                        EntityId cardId=entity!=null?(((CardData) entity.card).entityId):null;

                        accountRepository.getClass();
                        Maybe cardMaybe = Maybe.fromOptional(java.util.Optional.ofNullable(cardId));

                    // A null id gives an empty Maybe. The map and defaultIfEmpty steps turn it
                    // into a Single that always emits an Optional, for example Optional.empty()
                    // for a null id.
                    Single card=cardMaybe.map(java.util.Optional::of).defaultIfEmpty(java.util.Optional.empty());
                    EntityLookupFunction cardFetcher =new EntityLookupFunction(accountRepository,1);
                    card.getClass();
                    SingleFlatMap cardSlot=new SingleFlatMap<>(card,cardFetcher);

                        WalletFetchMapper mapper = new WalletFetchMapper(accountRepository,userId,email1,phone, 1);
                        // The card lookup runs first. WalletFetchMapper then sends the user id,
                        // email and phone.
                        SingleFlatMap updateSlot = new SingleFlatMap<>(cardSlot, mapper);
                        AccountResetAction action = new AccountResetAction(this, 1);
                        // doFinally hides the progress indicator on success, error or disposal.
                        SingleDoFinally finallySlot = new SingleDoFinally<>(updateSlot, action);
                        Disposable wrapper =
                                        finallySlot.subscribe(
                                                new AccountUpdateConsumer(this, 2),
                                                new AccountUpdateConsumer(this, 3));

                        disposables.addAll(wrapper);

                }


        }
    }
}
