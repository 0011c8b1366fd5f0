/*
 * Runs a form that edits the account for pixKey: phone (region plus national number), document
 * type and number, full name and email. onStart loads the stored account, and the StateConsumer
 * and StateAction callbacks copy its values into the fields, pushing each change to the view with
 * sendState. handleInteraction receives view events: text events are stored as typed, and a
 * Boolean event for a field validates it, with showErrorIf choosing which error to send. Submit
 * validates every field in turn and, if all pass, builds a request through pixService functions.
 * Success sets saveRequested and closes the screen, failure sends an error action, and progress is
 * hidden either way.
 */
package app.accountedit;

import app.accountedit.view.AccountEditBinding;
import app.accountedit.view.AccountEditView;

import app.common.IndexedFunction;

import app.factory.CheckoutInteractor;

import app.support.RegionPhoneCode;

import app.location.MapLookupBinder;

import app.logging.Logger;

import app.helper.AppServices;
import app.cards.CardFormatter;
import app.helper.ServiceFunction;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import checks.Checks;

import java.util.Collections;
import java.util.InputMismatchException;

import app.state3.PhoneValidationError;
import app.state3.AccountEditAction;

import app.payment3.EntityId;
import app.payment3.DocumentType;

import app.dispatch.TaggedDispatcher;

import app.payment.card.CardData;

import app.payment.sepa.SepaAccountItem;

import app.ride.RideSession;

import presenter.BasePresenter;

import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;

import app.checkout.BaseScreenPresenter;

import text.Strings;

import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import app.ui.events.PersonalDetailsEvent;
import app.ui.events.PersonalDetailsAction;

import app.injection.AppComponent;

import app.switchmap.MultiTypeHolder;

import app.notify.ViewContext;

import app.phone.CodeRepository;

import wallet.topup.ActionEventFactory;

import app.contacts.ContactSource;

import app.stops.StopLabels;

public final class AccountEditViewModel extends BaseScreenPresenter {
    /**
     * Set when the account load in onStart emits; on submit, its details id, if an account is
     * present, is passed into the save chain.
     */
    public SepaAccountItem accountData;
    /**
     * Form values kept in step with the view: text events overwrite them without checks, and
     * validation reads them later, on Boolean events or on submit.
     */
    public String dniValue;
    public String email;
    public String fullName;
    /**
     * Built over the app's location provider; onStart casts its source back to MapLookupBinder to
     * fetch the account for pixKey.
     */
    public final CardFormatter accountLoader;
    public final EntityId pixKey;
    public final AppServices pixService;
    /**
     * Region and national part are held apart and only joined into one number by contactRepository
     * on submit.
     */
    public RegionPhoneCode phoneCode;
    public String nationalNumber;
    /**
     * Must be non-null whenever a document is validated, because isValidDocument calls equals on
     * it.
     */
    public DocumentType dniType;
    public final CodeRepository contactRepository;
    public final CheckoutInteractor router;
    public final Logger log = Logger.getLogger(AccountEditViewModel.class);
    /**
     * Becomes true only in the success callback of the save chain, right before the screen closes.
     */
    public boolean saveRequested;

    // Checks the two check digits of an 11-digit CPF, or of a 14-digit number for any other document type.
    public static boolean isValidDocument(DocumentType documentType, String document) {
        boolean valid = false;
        if (documentType.equals(DocumentType.CPF)) {
            // Strings of one repeated digit are rejected before the checksum because some would
            // pass it: for 11111111111 the first sum is 54, remainder 10, digit 1, and the second
            // sum is 65, remainder 10, digit 1.
            if (document == null || document.equals("00000000000") || document.equals("11111111111") || document.equals("22222222222") || document.equals("33333333333") || document.equals("44444444444") || document.equals("55555555555") || document.equals("66666666666") || document.equals("77777777777") || document.equals("88888888888") || document.equals("99999999999") || document.length() != 11) {
                return false;
            }
            try {
                char firstDigit;
                // Stays '0' when the second check is 10 or 11, that is, when the remainder is 1 or
                // 0.
                char secondDigit = '0';
                int firstWeight = 10;
                int firstSum = 0;
                // First check digit: the nine leading digits times weights 10 down to 2. For
                // 123456789 the sum is 210, remainder 1, check 10, so the digit is '0'.
                for (int i = 0; i < 9; i++) {
                    firstSum += (document.charAt(i) - '0') * firstWeight;
                    firstWeight--;
                }
                int firstCheck = 11 - (firstSum % 11);
                if (firstCheck == 10 || firstCheck == 11) {
                    firstDigit = '0';
                } else {
                    // Since '0' is 48, 59 minus the remainder is the character for 11 minus the
                    // remainder; remainder 4 gives check 7 and '7'.
                    firstDigit = (char) (59 - (firstSum % 11));
                }
                int secondWeight = 11;
                int secondSum = 0;
                // Second check digit: the first ten digits, including the first check digit at
                // index 9, times weights 11 down to 2. For 1234567890 the sum is 255, remainder 2,
                // digit '9', so 12345678909 passes.
                for (int i = 0; i < 10; i++) {
                    secondSum += (document.charAt(i) - '0') * secondWeight;
                    secondWeight--;
                }
                int secondCheck = 11 - (secondSum % 11);
                if (secondCheck != 10 && secondCheck != 11) {
                    secondDigit = (char) (59 - (secondSum % 11));
                }
                if (firstDigit == document.charAt(9) && secondDigit == document.charAt(10)) {
                    valid = true;
                }
                return valid;
            } catch (InputMismatchException unused) {
            }
        } else if (document == null || document.equals("00000000000000") || document.equals("11111111111111") || document.equals("22222222222222") || document.equals("33333333333333") || document.equals("44444444444444") || document.equals("55555555555555") || document.equals("66666666666666") || document.equals("77777777777777") || document.equals("88888888888888") || document.equals("99999999999999") || document.length() != 14) {
            return false;
        } else {
            try {
                int firstWeight = 2;
                int firstSum = 0;
                // Weights run leftward from the rightmost of the first twelve digits as 2 to 9,
                // then wrap to 2: index 11 gets 2, index 4 gets 9, index 3 gets 2 again and index
                // 0 gets 5.
                for (int i = 11; i >= 0; i--) {
                    firstSum += (document.charAt(i) - '0') * firstWeight;
                    firstWeight++;
                    if (firstWeight == 10) {
                        firstWeight = 2;
                    }
                }
                int firstRemainder = firstSum % 11;
                // A remainder of 0 or 1 yields '0'; any other remainder r yields the character for
                // 11 minus r, as in the CPF branch.
                char firstDigit = (firstRemainder == 0 || firstRemainder == 1) ? '0' : (char) (59 - firstRemainder);
                int secondWeight = 2;
                int secondSum = 0;
                // The same wrapping weights run over thirteen digits, so the first check digit at
                // index 12 counts toward the second.
                for (int i = 12; i >= 0; i--) {
                    secondSum += (document.charAt(i) - '0') * secondWeight;
                    secondWeight++;
                    if (secondWeight == 10) {
                        secondWeight = 2;
                    }
                }
                int secondRemainder = secondSum % 11;
                char secondDigit = (secondRemainder == 0 || secondRemainder == 1) ? '0' : (char) (59 - secondRemainder);
                if (firstDigit == document.charAt(12) && secondDigit == document.charAt(13)) {
                    valid = true;
                }
                return valid;
            } catch (InputMismatchException unused2) {
            }
        }
        return valid;
    }

    public AccountEditViewModel(ViewContext viewContext, EntityId entityId) {
        super(viewContext);
        this.pixKey = entityId;
        AppComponent appComponent = getSession().appComponent;
        this.pixService = appComponent.createSyncer();
        this.router = appComponent.config.checkoutInteractor();
        CodeRepository codeRepository = appComponent.component.codeRepository();
        Checks.checkNotNull(codeRepository);
        this.contactRepository = codeRepository;
        this.accountLoader = new CardFormatter((MapLookupBinder) appComponent.features().locationProvider.get(), 0);
        this.eventFactory = new ActionEventFactory(16);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both subscriptions go into the shared disposables. The first is the account load: its
        // item is handled by StateConsumer 1, its error by StateConsumer 2 and its completion by
        // StateAction 0. The second is a pixService load for the same key, subscribed without
        // handlers.
        this.disposables.addAll(new Disposable[]{((MapLookupBinder) this.accountLoader.source).getAccount(this.pixKey).subscribe(new StateConsumer(this, 1), new StateConsumer(this, 2), new StateAction(this, 0)), this.pixService.loadMaybe(Collections.singletonList(this.pixKey)).subscribe()});
    }

    /**
     * Reports an error only when focused is false; a missing value reports the first error,
     * otherwise a value that is not valid reports the second one if it is non-null.
     * Returns true when an error was sent.
     */
    public final boolean showErrorIf(boolean focused, boolean missing, boolean valid, PhoneValidationError missingError, PhoneValidationError invalidError) {
        if (!focused) {
            AccountEditAction accountEditAction = AccountEditAction.SHOW_ACCOUNT_INFO_ERROR;
            if (missing) {
                sendState(accountEditAction, missingError);
                return true;
            } else if (invalidError != null && !valid) {
                sendState(accountEditAction, invalidError);
                return true;
            }
        }
        return false;
    }

    public final void setDniType(DocumentType documentType) {
        // Only an actual change updates the field and the view, so passing the current type does
        // nothing.
        if (this.dniType != documentType) {
            this.dniType = documentType;
            sendState(AccountEditAction.SET_DNI_TYPE, documentType);
            // An existing document is rechecked against the new type; an 11-digit value, for
            // example, fails once the type is no longer CPF, since that branch needs 14
            // characters. The guard means the missing error never fires here.
            if (!Strings.isEmpty(this.dniValue)) {
                showErrorIf(false, Strings.isEmpty(this.dniValue), isValidDocument(this.dniType, this.dniValue), PhoneValidationError.REQUIRED_KEY_VALUE, PhoneValidationError.INVALID_KEY_VALUE);
            }
        }
    }

    @Override
    public final BasePresenter createPresenter(ServiceDependencies serviceDependencies) {
        // Builds the view and fills its static texts from the view's labels and the session's
        // source; no view-model field is read.
        AccountEditView view = new AccountEditView(serviceDependencies, 1);
        StopLabels labels = view.getLabels();
        RideSession rideSession = view.session;
        ContactSource source = rideSession.source();
        AccountEditBinding binding = (AccountEditBinding) view.binding;
        binding.header.setContent(view.icons.resolve("CROSS"));
        // The cross it names shows on the form's exit, its route button, as the Fawry account form's shows it.
        binding.routeProvider.setIcon(view.icons.resolve("CROSS"));
        binding.header.setTitle(rideSession.source().screenTitle());
        binding.titleText.setContent(labels.titleLabel());
        binding.phoneField.setHint(source.phoneLabel());
        binding.phoneField.setInputMode(4);
        binding.documentTypeTitle.setContent(labels.documentTypeLabel());
        binding.descriptionText.setContent(rideSession.source().descriptionLabel());
        binding.documentTypeSelector.setListener(new TaggedDispatcher(view, 27));
        // Only the view's selector starts on CPF here; the view model's dniType changes only
        // through setDniType.
        view.setDocumentType(DocumentType.CPF);
        binding.documentField.setHint(labels.documentLabel());
        binding.nameField.setHint(labels.nameLabel());
        binding.emailField.setHint(source.emailLabel());
        binding.emailField.setInputMode(16);
        binding.continueButton.setText(source.continueText());
        return view;
    }

    @Override
    public final void handleInteraction(EnumValueBase enumValueBase) {
        EnumValueBase event = (PersonalDetailsEvent) enumValueBase;
        Object value = event.value;
        // Dispatch uses the action's ordinal, so reordering PersonalDetailsAction changes which
        // case runs. Events 2, 5, 7 and 9 carry a String, 3, 6, 8 and 10 a Boolean, and 4 a
        // DocumentType; the casts throw on any other payload.
        switch (((PersonalDetailsAction) event.type).ordinal()) {
            case 0:
                close();
                return;
            case 1:
                // Opens the phone code picker for the current region; the Optional it yields goes
                // to StateConsumer 0, which forwards a present value. phoneCode must already be
                // set, or reading its region throws.
                this.disposables.add(this.router.selectPhoneCode(this, this.phoneCode.region, getContext()).subscribe(new StateConsumer(this, 0)));
                return;
            case 2:
                // Typing only stores the value; no state is sent back to the view.
                this.nationalNumber = (String) value;
                return;
            case 3:
                // Phone fields get only a presence check here; whether the number parses is
                // checked only on submit.
                showErrorIf(((Boolean) value).booleanValue(), Strings.isEmpty(this.nationalNumber), true, PhoneValidationError.REQUIRED_PHONE_NUMBER, null);
                return;
            case 4:
                setDniType((DocumentType) value);
                return;
            case 5:
                this.dniValue = (String) value;
                return;
            case 6:
                // A document that fails the checksum for the current dniType reports
                // INVALID_KEY_VALUE, and an empty one reports REQUIRED_KEY_VALUE.
                showErrorIf(((Boolean) value).booleanValue(), Strings.isEmpty(this.dniValue), isValidDocument(this.dniType, this.dniValue), PhoneValidationError.REQUIRED_KEY_VALUE, PhoneValidationError.INVALID_KEY_VALUE);
                return;
            case 7:
                this.fullName = (String) value;
                return;
            case 8:
                showErrorIf(((Boolean) value).booleanValue(), Strings.isEmpty(this.fullName), true, PhoneValidationError.REQUIRED_FULL_NAME, null);
                return;
            case 9:
                this.email = (String) value;
                return;
            case 10:
                showErrorIf(((Boolean) value).booleanValue(), Strings.isEmpty(this.email), app.validation.EmailValidator.isValid(this.email), PhoneValidationError.REQUIRED_EMAIL, PhoneValidationError.INVALID_EMAIL);
                return;
            case 11:
                Object failed;
                // The number is built from phoneCode and nationalNumber before anything is
                // validated, and the form values are read into locals.
                MultiTypeHolder phone = this.contactRepository.createPhoneNumber(this.phoneCode, this.nationalNumber);
                DocumentType documentType = this.dniType;
                String dni = this.dniValue;
                String name = this.fullName;
                String mail = this.email;
                EntityId accountId = null;
                // The phone counts as valid only if the repository built a number and parseNumber
                // returned text; a non-empty but unparsable entry reports INVALID_PHONE_NUMBER.
                if (showErrorIf(false, Strings.isEmpty(this.nationalNumber), phone != null && Strings.hasText(phone.parseNumber()), PhoneValidationError.REQUIRED_PHONE_NUMBER, PhoneValidationError.INVALID_PHONE_NUMBER)) {
                    // failed is only a flag: 1 after an error was sent, null otherwise.
                    failed = 1;
                } else {
                    failed = null;
                }
                // Each later check runs only if the earlier ones passed, so at most one error is
                // shown per submit, in the order phone, document, name, email.
                if (failed == null) {
                    boolean valid;
                    boolean missing = Strings.isEmpty(dni);
                    if (isValidDocument(documentType, dni)) {
                        valid = true;
                    } else {
                        valid = false;
                    }
                    if (showErrorIf(false, missing, valid, PhoneValidationError.REQUIRED_KEY_VALUE, PhoneValidationError.INVALID_KEY_VALUE)) {
                        failed = 1;
                    } else {
                        failed = null;
                    }
                }
                if (failed == null) {
                    failed = showErrorIf(false, Strings.isEmpty(name), true, PhoneValidationError.REQUIRED_FULL_NAME, null) ? 1 : null;
                }
                if (failed != null) {
                    return;
                }
                if (!showErrorIf(false, Strings.isEmpty(mail), app.validation.EmailValidator.isValid(mail), PhoneValidationError.REQUIRED_EMAIL, PhoneValidationError.INVALID_EMAIL)) {
                    sendState(AccountEditAction.SHOW_PROGRESS, Boolean.TRUE);
                    AppServices appServices = this.pixService;
                    // phone is non-null here: a null phone with a non-empty number would have been
                    // reported as invalid, and the method would have returned above.
                    String fullNumber = phone.parseNumber();
                    String currentDniValue = this.dniValue;
                    DocumentType currentDniType = this.dniType;
                    String currentEmail = this.email;
                    String currentFullName = this.fullName;
                    SepaAccountItem account = this.accountData;
                    // Without a loaded account the id stays null, so the chain starts from an
                    // empty Optional.
                    if (account != null) {
                        accountId = ((CardData) account.details).id;
                    }
                    // getClass throws NullPointerException here if pixService is null, before the
                    // chain is built.
                    appServices.getClass();
                    // The possibly empty account id becomes a Single of Optional and is flattened
                    // through ServiceFunction, then through IndexedFunction with pixKey and the
                    // form values. doFinally runs StateAction 1 to hide progress after success,
                    // failure or disposal; success runs StateConsumer 3 and failure StateConsumer
                    // 4.
                    this.disposables.add(new SingleDoFinally(new SingleFlatMap(new SingleFlatMap(Maybe.fromOptional(java.util.Optional.ofNullable(accountId)).map(java.util.Optional::of).defaultIfEmpty(java.util.Optional.empty()), new ServiceFunction(appServices, 2)), new IndexedFunction(appServices, this.pixKey, currentDniValue, currentDniType, currentFullName, currentEmail, fullNumber, 2)), new StateAction(this, 1)).subscribe(new StateConsumer(this, 3), new StateConsumer(this, 4)));
                    return;
                }
                return;
            // Other ordinals are ignored.
            default:
                return;
        }
    }
}
