package app.wallet;

import app.format2.ProviderFlags;
import app.payment3.EntityId;

import io.reactivex.rxjava3.functions.Function;

/**
 * Picks the account info of one gateway, by its id, out of the gateways' payment config flags
 * (ListenerHolder.observeWallets); the wallet's card data is encrypted with its public key next.
 */
public final class WalletByIdMapper implements Function {
    public final EntityId id;

    public WalletByIdMapper(EntityId id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object flags) {
        return ((ProviderFlags) flags).configs.get(this.id);
    }
}
