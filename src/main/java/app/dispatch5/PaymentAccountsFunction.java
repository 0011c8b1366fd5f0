/*
 * Handles an update-payment-accounts message by running every account it carries through a
 * PaymentAccountConsumer, which maps each one and publishes it on the manager's subjects. The
 * mappers are the ones PaymentAccountManager passes in when it registers this function. Whenever
 * apply returns, the result is true, whether the list held accounts, was empty or was missing.
 */
package app.dispatch5;

import java.util.ArrayList;
import java.util.function.Function;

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
import app.payment2.UpdatePaymentAccountsMessage;

public final class PaymentAccountsFunction implements Function<UpdatePaymentAccountsMessage, Boolean> {
    private final PaymentAccountManager manager;
    private final BankAccountMapper bankMapper;
    private final CashAccountMapper cashMapper;
    private final CryptoAccountMapper cryptoMapper;
    private final SepaAccountMapper sepaMapper;
    private final CardAccountMapper cardMapper;
    private final WalletAccountMapper walletMapper;
    private final TransferAccountMapper transferMapper;
    private final ExchangeAccountMapper exchangeMapper;
    private final LoanAccountMapper loanMapper;
    private final DepositAccountMapper depositMapper;

    public PaymentAccountsFunction(final PaymentAccountManager manager, final BankAccountMapper bankMapper, final CashAccountMapper cashMapper,
                                   final CryptoAccountMapper cryptoMapper, final SepaAccountMapper sepaMapper,
                                   final CardAccountMapper cardMapper, final WalletAccountMapper walletMapper,
                                   final TransferAccountMapper transferMapper,
                                   final ExchangeAccountMapper exchangeMapper,
                                   final LoanAccountMapper loanMapper,
                                   final DepositAccountMapper depositMapper) {

        this.manager = manager;
        this.bankMapper = bankMapper;
        this.cashMapper = cashMapper;
        this.cryptoMapper = cryptoMapper;
        this.sepaMapper = sepaMapper;
        this.cardMapper = cardMapper;
        this.walletMapper = walletMapper;
        this.transferMapper = transferMapper;
        this.exchangeMapper = exchangeMapper;
        this.loanMapper = loanMapper;
        this.depositMapper = depositMapper;
    }

    /**
     * A consumer is built for each message, but it holds only references to the manager and
     * mappers, so nothing carries over from one message to the next.
     */
    @Override
    public Boolean apply(final UpdatePaymentAccountsMessage message) {
        final ArrayList<PaymentAccount> accounts = message.paymentAccounts;
        // An empty list makes forEach do nothing and skips the log, because only a null list is
        // logged. An exception thrown for one account leaves forEach, so later accounts are not
        // published and apply throws instead of returning.
        if (accounts != null) {
            accounts.forEach(new PaymentAccountConsumer(manager, bankMapper, cashMapper, cryptoMapper, sepaMapper, cardMapper,
                    walletMapper, transferMapper, exchangeMapper, loanMapper, depositMapper));
        } else {
            PaymentAccountManager.LOG.logMessage("There are not payment accounts.");
        }
        // True is returned even when nothing was published.
        return true;
    }
}
