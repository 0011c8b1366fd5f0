/*
 * Handles the values and errors emitted by ProfilePresenter's Rx subscriptions, with kind choosing
 * the branch. Kinds 0 and 1 are the success and error callbacks of loadAccount's lookup: they fill
 * email, region and national number from the entry, or log the failure and fall back to the
 * default region. Kinds 2 and 3 are the save chain's success and error callbacks. Kind 4 receives
 * lookupAccount's Optional. Fields are written and dispatched only when they differ from the
 * presenter's current values.
 */
package app.account;

import app.dispatch5.DispatchingConsumer;
import app.state3.AccountAction;
import app.support.RegionPhoneCode;
import app.switchmap.MultiTypeHolder;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;
import java.util.Optional;

import app.phone.CodeRepository;
import session.TaggedEntry;

public final class AccountUpdateConsumer implements Consumer {
    // selects which presenter callback this instance performs
    public final int kind;
    public final ProfilePresenter viewModel;

    public AccountUpdateConsumer(ProfilePresenter presenter, int kind) {
        this.kind = kind;
        this.viewModel = presenter;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0: {
                // The entry is kept as lastSnapshot so that a later save can send its card id.
                TaggedEntry tagged = (TaggedEntry) t;
                ProfilePresenter presenter = viewModel;
                presenter.lastSnapshot = tagged;
                CodeRepository parser = presenter.phoneParser;
                //parse phone
                MultiTypeHolder holder = parser.parsePhoneNumber(tagged.value);
                String email = presenter.email;
                String key = tagged.key;
                // The email is dispatched before the phone fields, so observers see SET_EMAIL
                // first.
                if (!Objects.equals(email, key)) {
                    email = key;
                    presenter.email = email;
                    presenter.dispatch(AccountAction.SET_EMAIL, email);
                }
                RegionPhoneCode region;
                if (holder != null) {
                    region = (RegionPhoneCode) holder.target;
                } else {
                    region = parser.getDefaultCountry();
                }
                RegionPhoneCode region2 = presenter.phoneCode;
                // This is a reference comparison, as in the reset action.
                if (region2 != region) {
                    region2 = region;
                    presenter.phoneCode = region2;
                    presenter.dispatch(AccountAction.SET_PHONE_CODE, region2);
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
                return;
            }
            case 1: {
                Throwable err = (Throwable) t;
                ProfilePresenter presenter = viewModel;
                // getClass() here only forces an NullPointerException if presenter is null.
                presenter.getClass();
                IllegalStateException exception =
                        new IllegalStateException("Error getting Fawry account", err);
                presenter.logger.logError(exception);
                // With no account read, the form takes the default region, as when a phone doesn't parse.
                presenter.phoneCode = presenter.phoneParser.getDefaultCountry();
                // Unlike the other branches, this one dispatches unconditionally, even when the
                // region was already the default.
                presenter.dispatch(AccountAction.SET_PHONE_CODE, presenter.phoneCode);
                return;
            }
            case 2: {
                TaggedEntry taggedEntry = (TaggedEntry) t;
                ProfilePresenter presenter = viewModel;
                // The emitted entry isn't read; a successful save alone reaches this branch.
                presenter.saveRequested = true;
                presenter.save();
                return;
            }
            case 3: {
                Throwable err = (Throwable) t;
                AccountAction action = AccountAction.SHOW_ACCOUNT_EDIT_ERROR;
                // The Throwable itself is dropped; only the generic edit-error action is sent.
                viewModel.sendAction(action);
                return;
            }
            default: {
                Optional opt = (Optional) t;
                ProfilePresenter presenter = viewModel;
                presenter.getClass();
                DispatchingConsumer consumer = new DispatchingConsumer(presenter, 5);
                // An empty Optional dispatches nothing.
                opt.ifPresent(consumer);
                return;
            }
        }
    }
}
