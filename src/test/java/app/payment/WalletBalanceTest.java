package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dispatch4.CacheKey;
import app.location.ItemStreamBinder;
import app.location.SourceBinder;
import app.messages.CardType;
import app.messages.TransactionType;
import app.messages.UpdateWallet;
import app.messages.UpdateWalletTransactions;
import app.messages.WalletTransactionInfo;
import app.payment.model.OperationType;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.Money;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import messaging.store.ReadStateCache;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/**
 * The wallets and their balances as the server pushes them (UpdateWallet) into the session's wallet
 * store, and their transactions (UpdateWalletTransactions) into the transaction list's timeline.
 */
@RunWith(AppTestRunner.class)
public class WalletBalanceTest {
    /**
     * Every message carries this id, and months() builds its cache keys from it.
     */
    static final EntityId WALLET = new EntityId(1L, 21L);

    @Test
    public void theServersWalletUpdatesKeepEachWalletsLatestBalance() {
        Passenger app = new Passenger();
        ReadStateCache wallets = ((ItemStreamBinder) app.session.sessionState.itemStreamBinderProvider.get()).store;
        // The observer counts the store's emissions, one expected per update.
        TestObserver<Object> changes = wallets.updates.test();

        app.receive(wallet("Taxi Co", new Money(1500L, Currency2.USD)));
        // This reference is held across the later updates. Reading the new values through it
        // proves the entry was changed in place.
        MerchantRef kept = (MerchantRef) wallets.entries.get(WALLET);
        assertEquals(new EntityId(1L, 3L), kept.partner);
        assertEquals("Taxi Co", kept.token);
        assertEquals(1500L, (long) ((Money) kept.items.get(0)).amount);

        // A later update of the same wallet replaces its name and balance in place.
        app.receive(wallet("Taxi Co.", new Money(700L, Currency2.USD)));
        assertEquals(1, wallets.entries.size());
        assertEquals("Taxi Co.", kept.token);
        assertEquals(700L, (long) ((Money) kept.items.get(0)).amount);

        // An update without a balance leaves the wallet with none.
        app.receive(wallet("Taxi Co.", (Money[]) null));
        assertTrue(kept.items.isEmpty());
        changes.assertValueCount(3);
    }

    @Test
    public void theServersTransactionsFillTheWalletsTimelineByType() {
        Passenger app = new Passenger();
        SourceBinder wallets = (SourceBinder) app.session.sessionState.sourceBinderProvider.get();
        TestObserver<Object> list = wallets.transactionSource.transactions.test();

        UpdateWalletTransactions update = new UpdateWalletTransactions();
        update.walletId = WALLET;
        update.transactions = new ArrayList<>(List.of(transaction(1L, TransactionType.TOP_UP, 5000L),
                transaction(2L, TransactionType.ORDER_PAYMENT_CASH, 9000L)));
        app.receive(update);

        // The test waits for two emissions and reads the second as the index holding both
        // transactions.
        list.awaitCount(2);
        Map index = (Map) list.values().get(1);
        // ANY holds both transactions in one month. The TOP_UP filter holds the top-up, and
        // PAYMENT holds the cash order payment.
        assertEquals(2, months(index, OperationType.ANY).size());
        assertEquals(1, months(index, OperationType.TOP_UP).size());
        assertEquals(1, months(index, OperationType.PAYMENT).size());
        // The newest transaction's time is kept: the wallet's next transactions request goes on from it.
        assertEquals(9000L, wallets.source.requestCounts.get(WALLET));
    }

    /**
     * A TreeMap's firstEntry is its lowest key. Timestamps 5000 and 9000 share one month, so that
     * one entry's list holds every match.
     */
    static List months(Map index, OperationType type) {
        return (List) ((TreeMap) index.get(new CacheKey(WALLET, type))).firstEntry().getValue();
    }

    static WalletTransactionInfo transaction(long id, TransactionType category, long time) {
        WalletTransactionInfo transaction = new WalletTransactionInfo();
        transaction.transactionId = new EntityId(1L, id);
        transaction.amount = 100L;
        transaction.currency = Currency2.USD;
        transaction.balance = 100L;
        // The operation is the first CardType constant, whichever that is.
        transaction.operation = CardType.values()[0];
        transaction.category = category;
        transaction.timestamp = time;
        return transaction;
    }

    public static UpdateWallet wallet(String merchant, Money... balance) {
        UpdateWallet update = new UpdateWallet();
        update.walletId = WALLET;
        update.merchantId = new EntityId(1L, 3L);
        update.merchantName = merchant;
        // A (Money[]) null argument, as the third update passes, arrives as a null array and
        // leaves balance null. Any other argument is copied into a mutable list.
        update.balance = balance == null ? null : new ArrayList<>(List.of(balance));
        return update;
    }
}
