/*
 * Turns an UpdateWallet into an EtaPair of its wallet id and its authorization transactions, each
 * mapped by a SwitchFunction bound to this mapper.
 */
package app.mapping2;

import app.items.SwitchFunction;

import app.messages.UpdateWallet;

import app.logging.Logger;


import java.util.function.Function;

import app.payment3.EntityId;

import app.tuple.EtaPair;

import app.util4.CollectionUtils;

public final class ResultMapper implements Function {
    public final Logger logger = Logger.getLogger(ResultMapper.class);

    /**
     * andThen and compose only delegate to Function's default implementations.
     */
    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // Input must be an UpdateWallet; other types throw ClassCastException.
        final UpdateWallet updateWallet = (UpdateWallet) obj;
        final EntityId entityId = updateWallet.walletId;
        return new EtaPair(entityId, CollectionUtils.mapAll(updateWallet.authorizationTransactions, new SwitchFunction(this, 9)));
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
