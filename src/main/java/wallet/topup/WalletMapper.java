/*
 * Holds one EntityId and uses it in two ways. apply looks up the PayGateAddPaymentAccountInfo
 * stored under it in the provider flags' configs, and test keeps only update messages whose
 * payment order id equals it.
 */
package wallet.topup;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import app.format2.ProviderFlags;

import app.payment2.ApiUpdateTopUpPaymentOrderMessage;
import app.payment2.PayGateAddPaymentAccountInfo;
import app.payment2.PaymentOrder;

import app.payment3.EntityId;

public final class WalletMapper implements Predicate, Function
{
    public final EntityId walletId;

    public WalletMapper(final EntityId walletId) {
        this.walletId = walletId;
    }

    @Override
    public Object apply(final Object o) {
        final ProviderFlags providerFlags = (ProviderFlags)o;
        return (PayGateAddPaymentAccountInfo)providerFlags.configs.get(walletId);
    }

    @Override
    public boolean test(final Object o) {
        final PaymentOrder paymentOrder = ((ApiUpdateTopUpPaymentOrderMessage)o).paymentOrder;
        // equals is called on the order's id, so a message whose paymentOrderId is null throws
        // NullPointerException instead of returning false.
        return paymentOrder.paymentOrderId.equals(walletId);
    }
}
