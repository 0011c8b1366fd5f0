/*
 * Runs callback actions for AccountEditViewModel. Kind 0 rebuilds the phone fields from the app
 * account's phone and clears name, surname and email. Any other kind hides the progress indicator.
 * Like AccountConsumer, it sends state only for fields whose value changed.
 */
package account.presenter;

import app.payment3.AccountInfo;

import app.support.RegionPhoneCode;

import app.switchmap.MultiTypeHolder;

import io.reactivex.rxjava3.functions.Action;

import java.util.Objects;

import app.state3.PersonalDataAction;

public final class AccountResetAction implements Action {
   public final int kind;
   public final AccountEditViewModel owner;

   public AccountResetAction(AccountEditViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      AccountEditViewModel model = this.owner;
      switch(this.kind) {
         case 0:
            AccountInfo account = model.getApp().account;
            // If the account phone cannot be parsed, the code falls back to the default country
            // with a null number, which clears the phone field.
            MultiTypeHolder parsed = model.countryRepository.parsePhoneNumber(account.phone);
            RegionPhoneCode code;
            if (parsed != null) {
               code = (RegionPhoneCode)parsed.target;
            } else {
               code = model.countryRepository.getDefaultCountry();
            }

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

            // Comparing against null means a field that is already null sends nothing, so the view
            // sees only real clears.
            if (!Objects.equals(model.name, (Object)null)) {
               model.name = null;
               model.sendState(PersonalDataAction.SET_NAME, (Object)null);
            }

            if (!Objects.equals(model.surname, (Object)null)) {
               model.surname = null;
               model.sendState(PersonalDataAction.SET_SURNAME, (Object)null);
            }

            if (!Objects.equals(model.email, (Object)null)) {
               model.email = null;
               model.sendState(PersonalDataAction.SET_EMAIL, (Object)null);
            }
            break;
         default:
            // Used as the save's doFinally action, so progress hides whether the save succeeded,
            // failed or was disposed.
            PersonalDataAction action = PersonalDataAction.SHOW_PROGRESS;
            Boolean visible = Boolean.FALSE;
            model.sendState(action, visible);
      }

   }
}
