package app.location;

import app.dispatch4.RefreshAction;
import app.dispatch4.TimelineStore;
import app.dispatch4.TransactionSource;
import app.dispatch5.PaymentRequestState;
import app.tuple.EtaPair;
import app.payment3.EntityId;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;

import actions.ClearAction;

import dispatch.Dispatcher;

import app.dispatch2.ResultHandler;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.mapping.ResponseMapper;

import app.mapping2.ResultMapper;

import app.sync.SubjectFactory;

public final class SourceBinder {
    public final Dispatcher owner;
    public final PaymentRequestState source;
    /**
     * The wallets' operations by id, type and month, as the transaction list reads them: the same
     * wallet and account updates, each filed into one timeline on one thread (wallet updates add
     * operations, account updates replace the tracked set).
     */
    public final TransactionSource transactionSource = new TransactionSource(new TimelineStore(), Schedulers.single());

    /**
     * Connects wallet updates, account updates and factory events to the dispatcher; the
     * subscriptions live in a local composite only.
     */
    public SourceBinder(final PaymentRequestState resolver, final Dispatcher service, final SubjectFactory factory) {
        Completable accountMapper, walletMapper, completable;
        owner = service;
        source = resolver;
        final var disposables = new CompositeDisposable();
        final var lookup = new ResponseMapper(4);
        final var settlementMapper = new ResultMapper();

        // Wallet transaction updates (UpdateWalletTransactions) go through the handler and the
        // lookup mapper, then into kind 0, which expects an id and list pair.
        accountMapper = source.eventBus.hub.tradeSubject.doOnNext(new ResultHandler(resolver, 27)).map(new ClearAction(lookup, 27))
                .flatMapCompletable(new CompletableMapper5(service, 0));
        // Wallet updates (UpdateWallet, the session's walletUpdates; its accountUpdates are the top-ups' payment orders) are mapped, then sent into kind 1.
        walletMapper = source.eventBus.hub.walletUpdates.map(new ClearAction(settlementMapper, 26))
                .flatMapCompletable(new CompletableMapper5(service, 1));
        // Factory events use the default branch of the mapper.
        completable = factory.create().flatMapCompletable(new CompletableMapper5(service, 2));
        disposables.addAll(accountMapper.subscribe(), walletMapper.subscribe(), completable.subscribe());
        final TimelineStore timeline = transactionSource.store;
        disposables.addAll(source.eventBus.hub.tradeSubject.map(new ClearAction(lookup, 27)).observeOn(transactionSource.scheduler)
                        .subscribe(pair -> new RefreshAction(timeline, (EntityId) ((EtaPair) pair).first, (List) ((EtaPair) pair).second).run()),
                source.eventBus.hub.walletUpdates.map(new ClearAction(settlementMapper, 26)).observeOn(transactionSource.scheduler)
                        .subscribe(pair -> new RefreshAction(timeline, (List) ((EtaPair) pair).second, (EntityId) ((EtaPair) pair).first).run()));
    }
}
