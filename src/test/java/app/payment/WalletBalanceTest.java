package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.location.ItemStreamBinder;
import app.messages.UpdateWallet;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.Money;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import messaging.store.ReadStateCache;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/** The wallets and their balances as the server pushes them (UpdateWallet) into the session's wallet store. */
@RunWith(AppTestRunner.class)
public class WalletBalanceTest {
    static final EntityId WALLET = new EntityId(1L, 21L);

    @Test
    public void theServersWalletUpdatesKeepEachWalletsLatestBalance() {
        Passenger app = new Passenger();
        ReadStateCache wallets = ((ItemStreamBinder) app.session.sessionState.itemStreamBinderProvider.get()).store;
        TestObserver<Object> changes = wallets.updates.test();

        app.receive(wallet("Taxi Co", new Money(1500L, Currency2.USD)));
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

    static UpdateWallet wallet(String merchant, Money... balance) {
        UpdateWallet update = new UpdateWallet();
        update.walletId = WALLET;
        update.merchantId = new EntityId(1L, 3L);
        update.merchantName = merchant;
        update.balance = balance == null ? null : new ArrayList<>(List.of(balance));
        return update;
    }
}
