/*
 * Dispatches RxJava callbacks for AccountEditViewModel by kind. Kind 0 copies a loaded profile
 * into the model's fields. Kind 1 logs a load error, kind 2 finishes after a successful save, and
 * kind 3 raises the save-error event. Any other kind hands a present Optional value to a
 * DispatchingConsumer. Every kind works only through its owner's shared public fields and its
 * state and event methods.
 */
package account.presenter;

import app.support.RegionPhoneCode;

import app.switchmap.MultiTypeHolder;

import app.taxi.order.OrderDetails;

import app.dispatch5.DispatchingConsumer;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;
import java.util.Optional;

import app.state3.PersonalDataAction;

public final class AccountConsumer implements Consumer {
   public final int kind;
   public final AccountEditViewModel owner;

   public AccountConsumer(AccountEditViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      AccountEditViewModel model = this.owner;
      switch(this.kind) {
         case 0:
            OrderDetails details = (OrderDetails)value;
            // Kept so that a later save can read the account id from its payload.
            model.profile = details;
            MultiTypeHolder parsed = model.countryRepository.parsePhoneNumber(details.actionLabel);
            String oldName = model.name;
            String newName = details.title;
            // Each field is compared with Objects.equals and sends state only when it changed, so
            // a repeated load with equal values emits nothing. A null value counts as a value like
            // any other.
            if (!Objects.equals(oldName, newName)) {
               model.name = newName;
               model.sendState(PersonalDataAction.SET_NAME, newName);
            }

            String oldSurname = model.surname;
            String newSurname = details.subtitle;
            if (!Objects.equals(oldSurname, newSurname)) {
               model.surname = newSurname;
               model.sendState(PersonalDataAction.SET_SURNAME, newSurname);
            }

            String oldEmail = model.email;
            String newEmail = details.message;
            if (!Objects.equals(oldEmail, newEmail)) {
               model.email = newEmail;
               model.sendState(PersonalDataAction.SET_EMAIL, newEmail);
            }

            // If the phone label cannot be parsed, the code falls back to the default country. The
            // number below then becomes null, which clears any stored number.
            RegionPhoneCode code;
            if (parsed != null) {
               code = (RegionPhoneCode)parsed.target;
            } else {
               code = model.countryRepository.getDefaultCountry();
            }

            // Phone codes are compared by reference, not with equals.
            if (model.phoneCode != code) {
               model.phoneCode = code;
               model.sendState(PersonalDataAction.SET_PHONE_CODE, code);
            }

            String number;
            if (parsed != null) {
               number = parsed.getNonBlankNumber();
            } else {
               number = null;
            }

            if (!Objects.equals(model.nationalNumber, number)) {
               model.nationalNumber = number;
               model.sendState(PersonalDataAction.SET_NATIONAL_NUMBER, number);
            }
            break;
         case 1:
            IllegalStateException error = new IllegalStateException("Error getting flocash account", (Throwable)value);
            model.log.error(error);
            break;
         case 2:
            model.accountLoaded = true;
            model.finish();
            break;
         case 3:
            PersonalDataAction action = PersonalDataAction.SHOW_ACCOUNT_EDIT_ERROR;
            model.sendEvent(action);
            break;
         // Reached from the country picker's load, which subscribes with kind 4. An empty Optional
         // does nothing.
         default:
            ((Optional)value).ifPresent(new DispatchingConsumer(model, 6));
      }

   }
}
