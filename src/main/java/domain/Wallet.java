package domain;

import java.util.List;

import app.payment3.EntityId;

/**
 * One of the user's wallets as the wallet selection lists it: its id, its name, its balances (one
 * app.payment3.Money per currency, one row each) and the key the pinned wallets are kept by.
 */
public final class Wallet {
    public final EntityId id;
    public final String name;
    public final List accounts;
    public final String key;

    public Wallet(EntityId id, String name, List accounts, String key) {
        this.id = id;
        this.name = name;
        this.accounts = accounts;
        this.key = key;
    }
}
