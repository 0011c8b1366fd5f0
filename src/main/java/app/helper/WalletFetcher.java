/*
 * On each get, supplies a Single that looks up the card's wallet and then runs two further steps
 * with the query id, the card item and the Money it was built with.
 */
package app.helper;

import app.dispatch.WalletFetchMapper;
import app.dispatch4.LambdaDispatcher;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment3.EntityId;
import app.payment3.Money;
import app.tasks.ResolveTopUpFunction;
import app.wallet.WalletByIdMapper;

import io.reactivex.rxjava3.core.Single;

import java.util.Optional;

import java.util.Collections;

final public class WalletFetcher implements java.util.function.Supplier {

    public final PaymentContext services;
    public final EntityId query;
    public final CardItem context;
    public final Money wallet;
    public final String walletId;

    public WalletFetcher(PaymentContext paymentContext, EntityId entityId, CardItem cardItem, Money money, String walletId) {
        this.services = paymentContext;
        this.query = entityId;
        this.context = cardItem;
        this.wallet = money;
        this.walletId = walletId;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        PaymentContext paymentContext = this.services;
        // getClass() here and below only forces a NullPointerException if the context or its
        // paymentApi is null.
        paymentContext.getClass();
        CardItem cardItem = this.context;
        // Wallets are looked up by the card's own entity id, not by query, and cardItem.data must
        // be CardData.
        EntityId entityId = ((CardData) cardItem.data).entityId;
        ListenerHolder listenerHolder = (ListenerHolder) paymentContext.paymentApi;
        listenerHolder.getClass();
        String walletId = this.walletId;
        Single single;
        // A null walletId skips the lookup and passes Optional.empty on; otherwise toSingle fails
        // if observeWallets completes without a value.
        if (walletId == null) {
            single = Single.just(Optional.empty());
        } else {
            single = listenerHolder.observeWallets(Collections.singletonList(entityId)).toSingle().map(new WalletByIdMapper(entityId)).map(new LambdaDispatcher(21, listenerHolder, walletId));
        }
        return single.flatMap(new WalletFetchMapper(paymentContext, this.query, cardItem, this.wallet, 2)).flatMap(new ResolveTopUpFunction(paymentContext, this.query, this.context, this.wallet, this.walletId));
    }
}
