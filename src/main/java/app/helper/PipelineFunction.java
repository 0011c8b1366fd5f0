package app.helper;

import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment2.DeletePaymentAccountResult;
import app.payment2.PaymentAccountStatus;
import app.reset.SharedInstance;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * One step of a stream pipeline, a mapping or a filter, chosen by {@link #kind}.
 */
public final class PipelineFunction implements Function, Predicate {
    public final int kind;

    public PipelineFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 14:
                // Top-up is offered once a merchant (GatewayRegistry) is known to take it.
                return !((Collection) obj).isEmpty();
            case 15:
                // A wallet update only says that the wallets' balances changed (the wallet store
                // holds them).
                return SharedInstance.INSTANCE;
            case 16:
                // Whether a merchant is known that a new wallet can be opened with.
                return !((Collection) obj).isEmpty();
            case 18:
                // A change of the card cache only says that the cards changed.
                return SharedInstance.INSTANCE;
            case 21:
                // The card's account that the selection makes the default: its id.
                return ((CardData) ((CardItem) obj).data).id;
            case 22:
                // The collected values as a set, as the clean-up step reads them.
                return new HashSet((List) obj);
            case 23: {
                // The results of removing each stored account of a card: the first that failed
                // stands for the removal, OK when every one went through.
                for (Object result : (List) obj) {
                    if (result != DeletePaymentAccountResult.OK) {
                        return result;
                    }
                }
                return DeletePaymentAccountResult.OK;
            }
            case 25:
                // A card event only says that the cards changed.
                return SharedInstance.INSTANCE;
            case 28:
                // An account stored for the gateway exists; a missing one leaves the Maybe empty.
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 19:
                // Of a selected card's accounts at the screen's gateways, the accepted ones...
                return ((CardData) ((CardItem) obj).data).status == PaymentAccountStatus.ACCEPTED;
            case 20:
                // ...that are not the default yet (CardFormatter picks the default account first).
                return !((CardData) ((CardItem) obj).data).isDefault;
            case 24:
                // The card store's item events (added, updated, removed, deleted) each change the menu.
                return obj instanceof CardItem;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
