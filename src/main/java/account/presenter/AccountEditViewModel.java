/*
 * Drives an account edit form. onStart loads the stored profile for the session and pushes each
 * field to the view through sendState. handleEvent records field edits and validates single fields
 * on request. On submit it checks phone, name, surname and email, then saves through the account
 * repository. The form values live in public mutable fields that AccountConsumer and
 * AccountResetAction write from RxJava callbacks. Every subscription goes into the inherited
 * disposables set.
 */
package account.presenter;

import app.account.AccountSaveFunction;
import app.factory.CheckoutInteractor;
import app.support.RegionPhoneCode;
import app.location.MaybeLookupBinder2;
import app.logging.Logger;
import app.helper.AppServices;
import app.helper.ServicesFunction;
import app.ui.screen.ViewPresenter;
import checks.Checks;
import app.payment2.PaymentChannel;
import app.payment3.EntityId;
import app.state3.PersonalDataAction;
import app.state3.PersonalDataError;
import app.ui.events.NameEntryAction;
import app.ui.events.NameEntryEvent;
import app.util4.CollectionUtils;
import app.validation.EmailValidator;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import app.notifications.TopUpFeature;
import app.screen2.ScreenModule;
import app.payment.card.CardData;
import app.wiring.ServiceDependencies;
import app.wiring.EnumValueBase;
import app.checkout.BaseScreenPresenter;
import app.injection.AppComponent;
import app.notify.ViewContext;
import app.phone.CodeRepository;
import app.cards.CardFormatter;
import app.switchmap.MultiTypeHolder;
import app.taxi.order.OrderDetails;
import wallet.topup.ActionEventFactory;
import presenter.BasePresenter;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import java.util.Collections;

public final class AccountEditViewModel extends BaseScreenPresenter {
    /** The item the user picked on this screen, read by whoever opened it once it closes (FunctionAdapter); null until set. */
    public Object selectedItem;
   /**
    * Set to true just before finish after a successful save (AccountConsumer kind 2).
    */
   public boolean accountLoaded;
   public final CheckoutInteractor countryLoader;
   public String email;
   public String name;
   public final CodeRepository countryRepository;
   public String nationalNumber;
   public final CardFormatter accountSource;
   public final AppServices accountRepository;
   public final PaymentChannel title;
   public final EntityId session;
   /**
    * The last profile received from the lookup. While it is null, the save passes an empty account
    * id.
    */
   public OrderDetails profile;
   public final Logger log;
   /**
    * Replaced only when a different instance arrives. It stays null until a lookup or a reset sets
    * it.
    */
   public RegionPhoneCode phoneCode;
   public String surname;

   public AccountEditViewModel(ViewContext context, EntityId session, PaymentChannel title) {
      super(context);
      this.log = Logger.forClass(AccountEditViewModel.class);
      AppComponent component = this.getApp().appComponent;
      this.accountRepository = component.createSyncer();
      component.createStore();
      this.countryLoader = component.config.checkoutInteractor();
      CodeRepository codes = component.component.codeRepository();
      // Passed to Checks.notNull before it is stored. Every phone parse, default-country lookup
      // and number build in these presenter classes goes through it.
      Checks.notNull(codes);
      this.countryRepository = codes;
      this.accountSource = new CardFormatter((MaybeLookupBinder2)component.features().accountProvider.get(), 22);
      this.session = session;
      this.title = title;
      this.eventFactory = new ActionEventFactory(13);
   }

   @Override
   public final void onStart() {
      super.onStart();
      // The title is sent before the lookup starts, so it does not depend on any lookup callback.
      this.sendState(PersonalDataAction.SET_TITLE, this.title);
      // The value callback copies the profile into the fields, and the error callback only logs.
      // The completion action resets the phone from the app account and clears name, surname and
      // email.
      Disposable lookup = ((MaybeLookupBinder2)this.accountSource.value).lookup(this.session).subscribe(new AccountConsumer(this, 0), new AccountConsumer(this, 1), new AccountResetAction(this, 0));
      CompositeDisposable composite = this.disposables;
      composite.addAll(lookup);
      // Starts a refresh for this one session with no handlers. Only its disposal is tracked.
      Disposable refresh = this.accountRepository.refresh(Collections.singletonList(this.session)).subscribe();
      composite.addAll(refresh);
   }

   /**
    * Returns true only when it showed an error. A missing value wins over an invalid one, and an
    * invalid error shows only when invalidError is non-null and valid is false. With silent set to
    * true it shows nothing and returns false. Example: missing=false, valid=false and
    * invalidError=INVALID_EMAIL send SHOW_ACCOUNT_INFO_ERROR with INVALID_EMAIL and return true.
    */
   public final boolean showAccountErrors(boolean silent, boolean missing, boolean valid, PersonalDataError requiredError, PersonalDataError invalidError) {
      if (!silent) {
         PersonalDataAction action = PersonalDataAction.SHOW_ACCOUNT_INFO_ERROR;
         if (missing) {
            this.sendState(action, requiredError);
            return true;
         }

         if (invalidError != null && !valid) {
            this.sendState(action, invalidError);
            return true;
         }
      }

      return false;
   }

   @Override
   public final BasePresenter createBinding(ServiceDependencies dependencies) {
      TopUpFeature feature = new TopUpFeature(dependencies, 2);
      app.contact.ContactFormView binding = (app.contact.ContactFormView)feature.binding;
      binding.closeButton.setText(feature.icons.get("CROSS"));
      ViewPresenter closeButton = binding.closeButton;
      closeButton.setContentDescription(feature.strings().closeLabel());
      binding.phoneInput.setLabel(feature.strings().phoneLabel());
      binding.phoneInput.setInputType(4);
      binding.titleView.setText(feature.strings().accountTitle());
      binding.nameInput.setLabel(feature.localStrings().nameLabel());
      binding.surnameInput.setLabel(feature.localStrings().surnameLabel());
      binding.emailInput.setLabel(feature.strings().emailLabel());
      binding.emailInput.setInputType(16);
      binding.continueButton.setText(feature.strings().continueText()); // its word, as the Pix and Fawry forms give theirs
      return feature;
   }

   @Override
   public final void handleEvent(EnumValueBase event) {
      // The event's kind selects the action, and its value carries either the field text or the
      // silent flag.
      EnumValueBase entry = (NameEntryEvent)event;
      int ordinal = ((NameEntryAction)entry.kind).ordinal();
      // These are defaults for the validation cases below, which override requiredError and
      // invalidError as needed. Phone validation keeps REQUIRED_PHONE_NUMBER, and email keeps
      // INVALID_EMAIL.
      PersonalDataError invalidError = PersonalDataError.INVALID_EMAIL;
      PersonalDataError requiredEmail = PersonalDataError.REQUIRED_EMAIL;
      PersonalDataError requiredSurname = PersonalDataError.REQUIRED_SURNAME;
      PersonalDataError requiredName = PersonalDataError.REQUIRED_NAME;
      PersonalDataError requiredError = PersonalDataError.REQUIRED_PHONE_NUMBER;
      CompositeDisposable composite = this.disposables;
      Object value = entry.value;
      boolean silent;
      boolean missing;
      boolean valid;
      // Cases follow the declaration order of NameEntryAction.
      switch (ordinal) {
         case 0:
            this.finish();
            return;
         case 1:
            // The picker opens only once the load has set phoneCode.
            if (this.phoneCode == null) {
               return;
            }
            // The loader's result goes to AccountConsumer kind 4, which forwards only a present
            // Optional value.
            composite.addAll(this.countryLoader.load(this, this.phoneCode.region, this.getContext()).subscribe(new AccountConsumer(this, 4)));
            return;
         case 2:
            // Cases 2, 4, 6 and 8 only store the typed text without validating it. Cases 3, 5, 7
            // and 9 validate the stored value.
            this.nationalNumber = (String)value;
            return;
         case 3:
            // Only the phone number's presence is checked here. Its validity is checked on submit.
            silent = (Boolean)value;
            missing = CollectionUtils.isBlank(this.nationalNumber);
            invalidError = null;
            valid = true;
            break;
         case 4:
            this.name = (String)value;
            return;
         case 5:
            silent = (Boolean)value;
            missing = CollectionUtils.isBlank(this.name);
            invalidError = null;
            valid = true;
            requiredError = requiredName;
            break;
         case 6:
            this.surname = (String)value;
            return;
         case 7:
            silent = (Boolean)value;
            missing = CollectionUtils.isBlank(this.surname);
            invalidError = null;
            valid = true;
            requiredError = requiredSurname;
            break;
         case 8:
            this.email = (String)value;
            return;
         case 9:
            silent = (Boolean)value;
            missing = CollectionUtils.isBlank(this.email);
            // Unlike the other fields, email also has its format checked. A non-blank but
            // malformed address therefore gets INVALID_EMAIL.
            valid = EmailValidator.isValid(this.email);
            requiredError = requiredEmail;
            break;
         case 10: {
            // The trimmed email is written back to the field, so both validation and save see it.
            this.email = CollectionUtils.trim(this.email);
            MultiTypeHolder parsed = this.countryRepository.createPhoneNumber(this.phoneCode, this.nationalNumber);
            String currentName = this.name;
            String currentSurname = this.surname;
            String currentEmail = this.email;
            // The checks short-circuit in the order phone, name, surname, email, so only the first
            // failing field shows an error. A null parse result makes the phone invalid, so parsed
            // is non-null and has a non-blank number once this passes.
            if (this.showAccountErrors(false, CollectionUtils.isBlank(this.nationalNumber), parsed != null && CollectionUtils.isNotBlank(parsed.parseNumber()), requiredError, PersonalDataError.INVALID_PHONE_NUMBER)
                  || this.showAccountErrors(false, CollectionUtils.isBlank(currentName), true, requiredName, null)
                  || this.showAccountErrors(false, CollectionUtils.isBlank(currentSurname), true, requiredSurname, null)
                  || this.showAccountErrors(false, CollectionUtils.isBlank(currentEmail), EmailValidator.isValid(currentEmail), requiredEmail, invalidError)) {
               return;
            }

            // Progress is shown here and hidden by the doFinally action after success, error or
            // disposal.
            this.sendState(PersonalDataAction.SHOW_PROGRESS, Boolean.TRUE);
            AppServices accounts = this.accountRepository;
            String phone = parsed.parseNumber();
            String savedName = this.name;
            String savedSurname = this.surname;
            String savedEmail = this.email;
            OrderDetails details = this.profile;
            EntityId accountId = details != null ? ((CardData)details.payload).id : null;
            // Wraps the possibly null id as a Single that always emits an Optional, empty when no
            // profile was loaded, so the chain runs either way.
            Single single = Maybe.fromOptional(java.util.Optional.ofNullable(accountId)).map(java.util.Optional::of).defaultIfEmpty(java.util.Optional.empty());
            ServicesFunction servicesFunction = new ServicesFunction(accounts, 0);
            SingleFlatMap withServices = new SingleFlatMap<>(single, servicesFunction);
            AccountSaveFunction saveFunction = new AccountSaveFunction(accounts, this.session, this.title, savedName, savedSurname, savedEmail, phone, 1);
            SingleFlatMap saved = new SingleFlatMap<>(withServices, saveFunction);
            AccountResetAction hideProgress = new AccountResetAction(this, 1);
            // On success, AccountConsumer kind 2 marks the account loaded and finishes. On error,
            // kind 3 sends the edit-error event.
            composite.addAll(new SingleDoFinally(saved, hideProgress).subscribe(new AccountConsumer(this, 2), new AccountConsumer(this, 3)));
            return;
         }
         default:
            return;
      }

      // Reached only from validation cases 3, 5, 7 and 9, each of which sets all three flags.
      this.showAccountErrors(silent, missing, valid, requiredError, invalidError);
   }
}
