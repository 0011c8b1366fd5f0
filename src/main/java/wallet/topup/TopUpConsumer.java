/*
 * Turns RxJava emissions into updates on a TopUpPresenter. Each instance carries a type code, and
 * accept casts the incoming value to the type that code expects. It then stores the value in a
 * presenter field (maxAmount, minAmount, cardDetails or initialized), forwards it to the screen
 * through sendAction, or starts a submit method. The card branch builds a second instance of type
 * 6 itself, so a card lookup chains straight into a fee lookup. A value of the wrong type for the
 * code fails with ClassCastException at the cast.
 */
package wallet.topup;

import app.cards.CardFormatter;
import app.money.MoneyConverter;
import app.payment.Quote;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment.sepa.SepaAccountItem;
import app.payment2.PaymentChannel;
import app.payment3.Money;
import app.state3.AccountInfo;
import app.state3.TopUpAction;
import app.taxi.order.OrderDetails;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import java.util.Collection;

import session.TaggedEntry;

public final class TopUpConsumer implements Consumer {
    /**
     * Picks the branch of accept and is fixed at construction, so an instance handles one kind of
     * value for its whole life.
     */
    public final int type;
    public final TopUpPresenter presenter;

    public TopUpConsumer(TopUpPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        TopUpPresenter presenter = this.presenter;

        // Cases 5, 7, 8, 9, 10, 12 and 14 share one body: each converts an app.payment2.Money into
        // the presenter's minAmount. The default branch takes every code not listed.
        switch (this.type) {
            case 0:
                Boolean mtnEnabled = (Boolean) obj;
                // The Boolean is cast but never read, so any emission, true or false, starts the
                // submit; cases 1, 17 and the default branch work the same way.
                presenter.submitMobileMoney(PaymentChannel.BY_MTN);
                return;
            case 1:
                Boolean mpesaEnabled = (Boolean) obj;
                presenter.submitMobileMoney(PaymentChannel.BY_MPESA);
                return;
            case 2:
                Money balance = (Money) obj;
                presenter.sendAction(TopUpAction.SHOW_BALANCE, balance);
                return;
            case 3:
                Optional maxOptional = (Optional) obj;
                // getClass() throws NullPointerException when presenter is null, so a missing
                // presenter fails here before any field is written.
                presenter.getClass();
                // An empty Optional sets maxAmount to null rather than keeping the previous
                // maximum.
                presenter.maxAmount = (Money) maxOptional.orElse(null);
                return;
            case 4:
                // Only the arrival of the collection matters: its contents are not read, and the
                // card is looked up again from the presenter's state.
                Collection collection = (Collection) obj;
                CardFormatter cardSource = presenter.cardSource;
                Quote state = presenter.state;
                // The gateway entries are narrowed to BY_CARD for the quote's kind. A null result
                // is handled below as "no card", which also leaves minAmount null.
                CardItem card = cardSource.findCard(state.gateways.findEntries(PaymentChannel.BY_CARD, state.kind));
                presenter.cardDetails = card;
                Money minAmount;
                if (card != null) {
                    minAmount = MoneyConverter.toMoney(((CardData) card.data).limit);
                } else {
                    minAmount = null;
                }

                presenter.minAmount = minAmount;
                presenter.sendAction(TopUpAction.SHOW_CARD, presenter.cardDetails);
                presenter.updateContinueButton();
                // The wallet load reads the cardDetails just stored, so it must run after that
                // assignment. Its result goes to a type 6 instance, which sends the fee to the
                // screen.
                Disposable[] subscriptions = new Disposable[]{presenter.topupExecutor.loadWalletSingle(state, presenter.amount, presenter.cardDetails).subscribe(new TopUpConsumer(presenter, 6))};
                presenter.disposables.addAll(subscriptions);
                return;
            case 5:
                presenter.getClass();
                presenter.minAmount = MoneyConverter.toMoney((app.payment2.Money) obj);
                return;
            case 6:
                Optional feeOptional = (Optional) obj;
                presenter.getClass();
                // An empty fee Optional is still sent, as null, rather than skipped.
                presenter.sendAction(TopUpAction.SHOW_FEE, feeOptional.orElse(null));
                return;
            case 7:
                presenter.getClass();
                presenter.minAmount = MoneyConverter.toMoney((app.payment2.Money) obj);
                return;
            case 8:
                presenter.getClass();
                presenter.minAmount = MoneyConverter.toMoney((app.payment2.Money) obj);
                return;
            case 9:
                app.payment2.Money limit9 = (app.payment2.Money) obj;
                presenter.getClass();
                presenter.minAmount = MoneyConverter.toMoney(limit9);
                return;
            case 10:
                presenter.getClass();
                presenter.minAmount = MoneyConverter.toMoney((app.payment2.Money) obj);
                return;
            case 11:
                SepaAccountItem pixAccount = (SepaAccountItem) obj;
                presenter.getClass();
                presenter.sendAction(TopUpAction.SHOW_PIX_ACCOUNT, pixAccount.document);
                return;
            case 12:
                app.payment2.Money limit12 = (app.payment2.Money) obj;
                presenter.getClass();
                presenter.minAmount = MoneyConverter.toMoney(limit12);
                return;
            case 13:
                TaggedEntry fawryAccount = (TaggedEntry) obj;
                presenter.getClass();
                presenter.sendAction(TopUpAction.SHOW_FAWRY_ACCOUNT, fawryAccount.info);
                return;
            case 14:
                app.payment2.Money limit14 = (app.payment2.Money) obj;
                presenter.getClass();
                presenter.minAmount = MoneyConverter.toMoney(limit14);
                return;
            case 15:
                Optional resultOptional = (Optional) obj;
                presenter.getClass();
                Boolean result = (Boolean) resultOptional.orElse(null);
                presenter.initialized = result;
                // Only an explicit FALSE keeps the screen open. An empty Optional gives null and,
                // like TRUE, calls finish(); initialized keeps the raw value, null included.
                if (result == null || result.booleanValue()) {
                    presenter.finish();
                }

                return;
            case 16:
                // Any method in presenter.state.state other than BY_MTN maps to BY_MPESA below.
                OrderDetails account = (OrderDetails) obj;
                presenter.getClass();
                // The screen reads the account as app.state3.PaymentRequest (PaymentPresenter 12): the way's icon, and the
                // number on the account row; the way is the one the top-up was opened for (onStart's submitMobileMoney).
                app.state3.PaymentRequest accountInfo = new app.state3.PaymentRequest(presenter.state.state == app.payment2.PaymentMethod.BY_MTN ? PaymentChannel.BY_MTN : PaymentChannel.BY_MPESA, account.number);
                presenter.sendAction(TopUpAction.SHOW_FLOCASH_ACCOUNT, accountInfo);
                return;
            case 17:
                Boolean fawryEnabled = (Boolean) obj;
                presenter.submitFawry();
                return;
            default:
                Boolean pixEnabled = (Boolean) obj;
                presenter.submitPix();
                return;
        }
    }
}
