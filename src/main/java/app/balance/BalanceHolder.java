package app.balance;

/**
 * The side menu's balance source: it keeps the holder of the balance items' observer, which the
 * menu reads back as value when it builds its balance stream; kind records which holder this is.
 */
public final class BalanceHolder {
    public final Object value;
    public final int kind;

    public BalanceHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
