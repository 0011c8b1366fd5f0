/*
 * Serves as the Action callbacks of AccountEditViewModel, with the branch chosen by kind. Kind 0
 * runs when the account load in onStart completes and resets the form from the session account.
 * Every other kind hides the progress indicator, as the save chain's finally step does with kind
 * 1.
 */
package app.accountedit;

import app.support.RegionPhoneCode;

import app.switchmap.MultiTypeHolder;

import io.reactivex.rxjava3.functions.Action;

import java.util.Objects;

import app.state3.AccountEditAction;

import app.payment3.AccountInfo;
import app.payment3.DocumentType;

public final class StateAction implements Action {
    /**
     * Selects the branch in run; only 0 has its own case.
     */
    public final int kind;
    public final AccountEditViewModel viewModel;

    public StateAction(AccountEditViewModel accountEditViewModel, int i) {
        this.kind = i;
        this.viewModel = accountEditViewModel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AccountEditViewModel accountEditViewModel = this.viewModel;
                AccountInfo accountInfo = accountEditViewModel.getSession().account;
                // Only the phone is taken from the session account; if it doesn't parse, the
                // repository's default country is used and the national number becomes null.
                MultiTypeHolder phone = accountEditViewModel.contactRepository.parsePhoneNumber(accountInfo.phone);
                RegionPhoneCode phoneCode = phone != null ? (RegionPhoneCode) phone.target : accountEditViewModel.contactRepository.getDefaultCountry();
                // Each field is updated and sent to the view only when it differs, so an unchanged
                // value sends no state.
                if (accountEditViewModel.phoneCode != phoneCode) {
                    accountEditViewModel.phoneCode = phoneCode;
                    accountEditViewModel.sendState(AccountEditAction.SET_PHONE_CODE, phoneCode);
                }
                String nationalNumber = phone != null ? phone.getNonBlankNumber() : null;
                if (!Objects.equals(accountEditViewModel.nationalNumber, nationalNumber)) {
                    accountEditViewModel.nationalNumber = nationalNumber;
                    accountEditViewModel.sendState(AccountEditAction.SET_NATIONAL_NUMBER, nationalNumber);
                }
                // The document type falls back to CPF, and document, name and email are cleared.
                accountEditViewModel.setDniType(DocumentType.CPF);
                if (!Objects.equals(accountEditViewModel.dniValue, null)) {
                    accountEditViewModel.dniValue = null;
                    accountEditViewModel.sendState(AccountEditAction.SET_DNI_VALUE, null);
                }
                if (!Objects.equals(accountEditViewModel.fullName, null)) {
                    accountEditViewModel.fullName = null;
                    accountEditViewModel.sendState(AccountEditAction.SET_FULL_NAME, null);
                }
                if (!Objects.equals(accountEditViewModel.email, null)) {
                    accountEditViewModel.email = null;
                    accountEditViewModel.sendState(AccountEditAction.SET_EMAIL, null);
                    return;
                }
                return;
            default:
                this.viewModel.sendState(AccountEditAction.SHOW_PROGRESS, Boolean.FALSE);
                return;
        }
    }
}
