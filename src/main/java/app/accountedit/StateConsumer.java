/*
 * Serves as the Consumer callbacks of AccountEditViewModel, with the branch chosen by kind. Kind 0
 * takes the phone code picker's Optional result, 1 copies a loaded account into the form, and 2
 * logs a failed account load. Kind 3 marks a finished save and closes the screen, and any other
 * kind reports a save error to the view.
 */
package app.accountedit;

import app.dispatch5.DispatchingConsumer;

import app.payment.sepa.SepaAccountItem;

import app.support.RegionPhoneCode;

import app.switchmap.MultiTypeHolder;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;
import java.util.Optional;

import app.state3.AccountEditAction;

public final class StateConsumer implements Consumer {
    public final int kind;
    public final AccountEditViewModel viewModel;

    public StateConsumer(AccountEditViewModel accountEditViewModel, int i) {
        this.kind = i;
        this.viewModel = accountEditViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Optional optional = (Optional) obj;
                AccountEditViewModel accountEditViewModel = this.viewModel;
                accountEditViewModel.getClass();
                // getClass above acts as a null check on the view model; a present value is handed
                // to a DispatchingConsumer, and an empty Optional does nothing.
                optional.ifPresent(new DispatchingConsumer(accountEditViewModel, 8));
                return;
            case 1:
                SepaAccountItem account = (SepaAccountItem) obj;
                AccountEditViewModel accountEditViewModel2 = this.viewModel;
                // Kept so a later submit can pass the account's details id to the save chain.
                accountEditViewModel2.accountData = account;
                MultiTypeHolder phone = accountEditViewModel2.contactRepository.parsePhoneNumber(account.phone);
                // Document type, number, name and email come straight from the account; each is
                // sent to the view only if it changed.
                accountEditViewModel2.setDniType(account.dniType);
                if (!Objects.equals(accountEditViewModel2.dniValue, account.dniValue)) {
                    String dniValue = account.dniValue;
                    accountEditViewModel2.dniValue = dniValue;
                    accountEditViewModel2.sendState(AccountEditAction.SET_DNI_VALUE, dniValue);
                }
                if (!Objects.equals(accountEditViewModel2.fullName, account.fullName)) {
                    String fullName = account.fullName;
                    accountEditViewModel2.fullName = fullName;
                    accountEditViewModel2.sendState(AccountEditAction.SET_FULL_NAME, fullName);
                }
                if (!Objects.equals(accountEditViewModel2.email, account.email)) {
                    String email = account.email;
                    accountEditViewModel2.email = email;
                    accountEditViewModel2.sendState(AccountEditAction.SET_EMAIL, email);
                }
                // An unparsable account phone falls back to the repository's default country with
                // no national number.
                RegionPhoneCode phoneCode = phone != null ? (RegionPhoneCode) phone.target : accountEditViewModel2.contactRepository.getDefaultCountry();
                if (accountEditViewModel2.phoneCode != phoneCode) {
                    accountEditViewModel2.phoneCode = phoneCode;
                    accountEditViewModel2.sendState(AccountEditAction.SET_PHONE_CODE, phoneCode);
                }
                String nationalNumber = phone != null ? phone.getNonBlankNumber() : null;
                if (!Objects.equals(accountEditViewModel2.nationalNumber, nationalNumber)) {
                    accountEditViewModel2.nationalNumber = nationalNumber;
                    accountEditViewModel2.sendState(AccountEditAction.SET_NATIONAL_NUMBER, nationalNumber);
                    return;
                }
                return;
            case 2:
                AccountEditViewModel accountEditViewModel3 = this.viewModel;
                accountEditViewModel3.getClass();
                // The load error is wrapped as the cause of an IllegalStateException before
                // logging, and the form keeps its current values.
                accountEditViewModel3.log.error(new IllegalStateException("Error getting pix account", (Throwable) obj));
                return;
            case 3:
                AccountEditViewModel accountEditViewModel4 = this.viewModel;
                // saveRequested is set before close, so it already reads true while the screen
                // closes.
                accountEditViewModel4.saveRequested = true;
                accountEditViewModel4.close();
                return;
            default:
                // Uses sendAction rather than sendState, with no payload.
                this.viewModel.sendAction(AccountEditAction.SHOW_ACCOUNT_EDIT_ERROR);
                return;
        }
    }
}
