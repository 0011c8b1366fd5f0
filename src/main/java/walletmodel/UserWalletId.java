package walletmodel;

import java.util.Objects;

/**
 * The id of one of the user's wallets; equal ids name the same wallet, so it keys the wallet
 * list's scroll positions.
 */
public final class UserWalletId {
    public final String value;

    public UserWalletId(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof UserWalletId && Objects.equals(this.value, ((UserWalletId) other).value);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
