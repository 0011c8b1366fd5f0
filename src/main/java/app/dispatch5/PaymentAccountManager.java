/*
 * Owns the per-kind PublishSubjects that mapped payment accounts are pushed into, plus the mappers
 * that produce those items. Construction wires everything up: a PaymentAccountsFunction holding
 * this manager and its mappers is registered on the ServiceConfig, and a DispatchingConsumer is
 * added as a listener for payment-account references. When the function runs, its
 * PaymentAccountConsumer calls the mappers and emits on these subjects, so subscribers only see
 * accounts published after they subscribe. Several public fields are second names for objects
 * already held in package-private fields.
 */
package app.dispatch5;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.data.Repository;
import app.logging.Logger;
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
import app.payment2.ReferenceType;
import app.trips.ServiceConfig;

public final class PaymentAccountManager implements Repository {

    /**
     * Package-private so that PaymentAccountConsumer and PaymentAccountsFunction log through it as
     * well.
     */
    static final Logger LOG = Logger.forClass(PaymentAccountManager.class);

    /**
     * Same object as client; both take the constructor's eventBus argument.
     */
    final ServiceConfig eventBus;
    /** The service config under the name the account binders read it by. */
    public final ServiceConfig client;
    final BankAccountMapper repository;
    final ExchangeAccountMapper requestMapper;
    final TransferAccountMapper settingsProvider;
    /** The MTN and M-Pesa account mappers, under the names an added account's answer is mapped by. */
    public final app.accounts.mapping.AccountAnswerMapper mtnMapper;
    public final app.accounts.mapping.AccountAnswerMapper mpesaMapper;
    final CashAccountMapper cashMapper;
    final CryptoAccountMapper cryptoMapper;
    final SepaAccountMapper sepaMapper;
    final DepositAccountMapper validator;
    final LoanAccountMapper bankMapper;
    final CardAccountMapper cardMapper;
    final WalletAccountMapper loanMapper;
    /** The native Apple Pay mapper under the name the flagged request service reads it by. */
    public final CashAccountMapper formatter;
    /** The Stripe Apple Pay mapper under the name the flagged request service reads it by. */
    public final CryptoAccountMapper parser;

    /**
     * Each subject is hot: onNext delivers only to current observers and keeps nothing for
     * observers that subscribe later.
     */
    public final PublishSubject bankAccountsSubject;
    public final PublishSubject cashAccountsSubject;
    public final PublishSubject cardAccountsSubject;
    public final PublishSubject walletAccountsSubject;
    public final PublishSubject loanAccountsSubject;
    public final PublishSubject transferAccountsSubject;
    public final PublishSubject depositAccountsSubject;
    public final PublishSubject exchangeAccountsSubject;
    public final PublishSubject allAccountsSubject;

    public PaymentAccountManager(
            final ServiceConfig eventBus,
            final BankAccountMapper repository,
            final ExchangeAccountMapper requestMapper,
            final TransferAccountMapper settingsProvider,
            final CashAccountMapper cashMapper,
            final CryptoAccountMapper cryptoMapper,
            final SepaAccountMapper sepaMapper,
            final DepositAccountMapper validator,
            final LoanAccountMapper bankMapper,
            final CardAccountMapper cardMapper,
            final WalletAccountMapper loanMapper) {

        // All subjects and fields are assigned before this is handed out at the registerHandler
        // and addListener calls, so a callback that fires during registration finds every field
        // already set; moving registration earlier would expose nulls.
        this.bankAccountsSubject = PublishSubject.create();
        this.cashAccountsSubject = PublishSubject.create();
        this.cardAccountsSubject = PublishSubject.create();
        this.walletAccountsSubject = PublishSubject.create();
        this.loanAccountsSubject = PublishSubject.create();
        this.transferAccountsSubject = PublishSubject.create();
        this.depositAccountsSubject = PublishSubject.create();
        this.exchangeAccountsSubject = PublishSubject.create();
        this.allAccountsSubject = PublishSubject.create();
        this.eventBus = eventBus;
        this.client = eventBus;
        this.repository = repository;
        this.requestMapper = requestMapper;
        this.settingsProvider = settingsProvider;
        // mtnMapper and mpesaMapper alias settingsProvider and requestMapper, and formatter and
        // parser alias cashMapper and cryptoMapper, so each pair shares one instance.
        this.mtnMapper = settingsProvider;
        this.mpesaMapper = requestMapper;
        this.cashMapper = cashMapper;
        this.cryptoMapper = cryptoMapper;
        this.formatter = cashMapper;
        this.parser = cryptoMapper;
        this.sepaMapper = sepaMapper;
        this.validator = validator;
        this.bankMapper = bankMapper;
        this.cardMapper = cardMapper;
        this.loanMapper = loanMapper;
        // The function takes the mappers in its own constructor order (bank, cash, crypto, sepa,
        // card, wallet, transfer, exchange, loan, deposit), which differs from this constructor's
        // parameter order.
        eventBus.registerHandler(1110, new PaymentAccountsFunction(this, repository, cashMapper,
                cryptoMapper, sepaMapper, cardMapper, loanMapper, settingsProvider, requestMapper, bankMapper, validator));
        eventBus.addListener(ReferenceType.PAYMENT_ACCOUNT, new DispatchingConsumer(this, 0));
    }
}
