package app.wallet;

import app.payment3.EntityId;
import app.tuple.EtaPair;

import java.util.List;

/**
 * One wallet's transactions as an update brings them: the wallet id first and the mapped
 * transactions second, the pair that the wallet dispatcher takes them as.
 */
public final class WalletTransactions extends EtaPair {
    public WalletTransactions(EntityId walletId, List transactions) {
        super(walletId, transactions);
    }
}
