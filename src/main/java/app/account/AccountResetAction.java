/*
 * Runs one of two no-argument callbacks for ProfilePresenter, chosen by kind. Kind 0 is the
 * empty-completion callback of loadAccount's lookup: it refills the phone fields from the
 * context's account and clears the email. Any other kind hides the progress indicator, and the
 * save chain in handleEvent uses kind 1 for this. Each presenter field is written and dispatched
 * only when its value actually changes.
 */
package app.account;

import app.payment3.AccountInfo;
import app.state3.AccountAction;
import app.support.RegionPhoneCode;
import app.switchmap.MultiTypeHolder;

import io.reactivex.rxjava3.functions.Action;

import java.util.Objects;

import app.phone.CodeRepository;

public final class AccountResetAction implements Action {
    // selects which presenter callback this instance performs
    public final int kind;
    public final ProfilePresenter viewModel;

    public AccountResetAction(ProfilePresenter presenter, int kind) {
        this.kind = kind;
        this.viewModel = presenter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProfilePresenter presenter = viewModel;
                AccountInfo info = presenter.getContext().account;
                CodeRepository parser = presenter.phoneParser;
                // A null holder means the account's stored phone didn't parse. In that case the
                // region falls back to the parser's default country and the national number
                // becomes null.
                MultiTypeHolder holder = parser.parsePhoneNumber(info.phone);
                RegionPhoneCode region;
                if (holder != null) {
                    region = (RegionPhoneCode) holder.target;
                } else {
                    region = parser.getDefaultCountry();
                }
                RegionPhoneCode phoneCode = presenter.phoneCode;
                // Regions are compared by reference, so SET_PHONE_CODE goes out only when the
                // instance differs.
                if (phoneCode != region) {
                    phoneCode = region;
                    presenter.phoneCode = phoneCode;
                    presenter.dispatch(AccountAction.SET_PHONE_CODE, phoneCode);
                }
                String str;
                if (holder != null) {
                    str = holder.getNonBlankNumber();
                } else {
                    str = null;
                }
                String phone = presenter.nationalNumber;
                if (!Objects.equals(phone, str)) {
                    phone = str;
                    presenter.nationalNumber = phone;
                    presenter.dispatch(AccountAction.SET_NATIONAL_NUMBER, phone);
                }
                String email = presenter.email;
                if (!Objects.equals(email, null)) {
                    email = null;
                    presenter.email = email;
                    presenter.dispatch(AccountAction.SET_EMAIL, email);
                }
                return;
            }
            default:
                // This branch is attached with doFinally in the save chain, so progress is hidden
                // after success, error or disposal.
                AccountAction action = AccountAction.SHOW_PROGRESS;
                Boolean flag = Boolean.FALSE;
                viewModel.dispatch(action, flag);
                return;
        }
    }
}
