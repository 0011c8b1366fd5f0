package app.presenter.state;

import java.util.Collection;

/**
 * Merchants to offer on the payment screen; partial is set when only a subset of all merchants is
 * shown.
 */
public final class MerchantListEvent {
    public final Collection merchants;
    public final boolean partial;

    public MerchantListEvent(Collection merchants, boolean partial) {
        this.merchants = merchants;
        this.partial = partial;
    }
}
