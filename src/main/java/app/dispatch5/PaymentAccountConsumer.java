/*
 * Maps each incoming payment account to a type-specific item and publishes it on one of the
 * manager's subjects. PaymentAccountsFunction builds one instance per update message and passes it
 * to forEach, so accept runs once per account in list order. The enum ordinal of the account's
 * payment type picks both the mapper and the subject. Accounts with no type are dropped without a
 * log entry, and ordinals with no case are logged. The mappers and the subjects all belong to
 * other objects and are only read here.
 */
package app.dispatch5;

import java.util.function.Consumer;

import app.mapping.BankAccountMapper;
import app.mapping.CardAccountMapper;
import app.mapping.CashAccountMapper;
import app.mapping.CryptoAccountMapper;
import app.mapping.DepositAccountMapper;
import app.mapping.ExchangeAccountMapper;
import app.mapping.LoanAccountMapper;
import app.mapping.SepaAccountMapper;
import app.mapping.TransferAccountMapper;
import app.mapping.WalletAccountMapper;
import app.payment2.PaymentAccount;
import app.payment.card.CardItem;
import app.payment.sepa.SepaAccountItem;
import app.places.PlaceResults;
import app.taxi.order.OrderDetails;
import app.util3.WrappedValue;
import app.wrapper.ValueHolder;
import app.wrapper2.ObjectWrapper;
import session.TaggedEntry;

public final class PaymentAccountConsumer implements Consumer<PaymentAccount> {

    /**
     * The manager whose public subjects receive the mapped items.
     */
    private final PaymentAccountManager manager;
    private final BankAccountMapper bankHandler;
    private final CashAccountMapper cashHandler;
    private final CryptoAccountMapper cryptoHandler;
    private final SepaAccountMapper sepaHandler;
    private final CardAccountMapper cardHandler;
    private final WalletAccountMapper walletHandler;
    private final TransferAccountMapper transferHandler;
    private final ExchangeAccountMapper exchangeHandler;
    private final LoanAccountMapper loanHandler;
    private final DepositAccountMapper depositHandler;

    public PaymentAccountConsumer(
            final PaymentAccountManager manager, final BankAccountMapper bankHandler, final CashAccountMapper cashHandler,
            final CryptoAccountMapper cryptoHandler, final SepaAccountMapper sepaHandler,
            final CardAccountMapper cardHandler, final WalletAccountMapper walletHandler,
            final TransferAccountMapper transferHandler, final ExchangeAccountMapper exchangeHandler,
            final LoanAccountMapper loanHandler, final DepositAccountMapper depositHandler) {
        this.manager = manager;
        this.bankHandler = bankHandler;
        this.cashHandler = cashHandler;
        this.cryptoHandler = cryptoHandler;
        this.sepaHandler = sepaHandler;
        this.cardHandler = cardHandler;
        this.walletHandler = walletHandler;
        this.transferHandler = transferHandler;
        this.exchangeHandler = exchangeHandler;
        this.loanHandler = loanHandler;
        this.depositHandler = depositHandler;
    }

    /**
     * Routing keys off ordinal(), so it follows the declaration order of the payment-type enum:
     * inserting or reordering a constant moves every later case onto a different mapper and
     * subject.
     */
    @Override
    public void accept(final PaymentAccount account) {
        // A missing type can't be switched on, because ordinal() would throw, so the account is
        // skipped silently instead of reaching the default log; a null account itself still throws
        // on this read.
        if (account.paymentType == null) {
            return;
        }
        // The payment type's ordinal selects the mapper and the subject that publishes the mapped account.
        switch (account.paymentType.ordinal()) {
            case 0:
                final CardItem bankAccount = bankHandler.map(account);
                // If a mapper returns null, RxJava 3's onNext throws NullPointerException, which
                // escapes forEach and stops the remaining accounts of the message.
                manager.bankAccountsSubject.onNext(bankAccount);
                break;
            // Ordinals 1 and 5 both publish to cashAccountsSubject through different mappers, so
            // its subscribers receive items from two sources.
            case 1:
                final PlaceResults crypto = cashHandler.map(account);
                manager.cashAccountsSubject.onNext(crypto);
                break;
            case 2:
                final SepaAccountItem sepaAccount = sepaHandler.map(account);
                manager.cardAccountsSubject.onNext(sepaAccount);
                break;
            case 3:
                final ObjectWrapper bankCardAccount = cardHandler.map(account);
                manager.walletAccountsSubject.onNext(bankCardAccount);
                break;
            // Ordinals 4 and 6 likewise share transferAccountsSubject; the braces only scope the
            // local variable.
            case 4: {
                final OrderDetails tradingAccount = transferHandler.map(account);
                manager.transferAccountsSubject.onNext(tradingAccount);
                break;
            }
            case 5:
                final PlaceResults cashAccount = cryptoHandler.map(account);
                manager.cashAccountsSubject.onNext(cashAccount);
                break;
            case 6: {
                final OrderDetails stockAccount = exchangeHandler.map(account);
                manager.transferAccountsSubject.onNext(stockAccount);
                break;
            }
            case 7: {
                final WrappedValue miningAccount = loanHandler.map(account);
                manager.exchangeAccountsSubject.onNext(miningAccount);
                break;
            }
            case 8: {
                final TaggedEntry posAccount = depositHandler.map(account);
                manager.depositAccountsSubject.onNext(posAccount);
                break;
            }
            case 9:
                final ValueHolder ewalletAccount = walletHandler.map(account);
                manager.loanAccountsSubject.onNext(ewalletAccount);
                break;
            // Ordinal 10 and above land here; the account is logged and nothing is published.
            default:
                PaymentAccountManager.LOG.logFormatted("Received not supported payment account {}", new Object[]{account});

        }
    }
}
