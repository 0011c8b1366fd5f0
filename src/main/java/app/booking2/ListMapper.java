package app.booking2;
import home.OrderScreen;

import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.SwitchFactory;
import dns.url.FunctionAdapter;


import java.util.List;
import java.util.function.Function;

/**
 * Maps a card list to a top-up request; kind 0 runs it through the request runner, and any other
 * kind adds the cards directly. Built over a list of currencies instead (kind 1, the payment
 * screen's card top-up, PaymentOptionsMapper), it keeps those of them that the given list holds.
 */
public final class ListMapper implements Function, io.reactivex.rxjava3.functions.Function {
    public final OrderScreen screen;
    public final int kind;
    /** The channel's currencies a card top-up narrows; null for the screen's kinds. */
    public final List currencies;

    public ListMapper(OrderScreen orderScreen, int i) {
        this.kind = i;
        this.screen = orderScreen;
        this.currencies = null;
    }

    public ListMapper(int i, List currencies) {
        this.kind = i;
        this.screen = null;
        this.currencies = currencies;
    }

    /**
     * andThen and compose only delegate to the standard defaults, whatever the kind.
     */
    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        switch (this.kind) {
            default:
                return Function.super.andThen(function);
        }
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        List list = (List) obj;
        if (this.currencies != null) {
            // Keeps the channel's order; an empty result leaves the quote without a currency. With
            // nothing to narrow by (no saved card names its currency), the channel's currencies stand.
            if (list.isEmpty()) {
                return this.currencies;
            }
            List narrowed = new java.util.ArrayList(this.currencies);
            narrowed.retainAll(list);
            return narrowed;
        }
        switch (this.kind) {
            case 0:
                OrderScreen orderScreen = this.screen;
                CheckoutInteractor interactor = orderScreen.profileUseCase;
                interactor.getClass();
                return interactor.requestRunner.run(orderScreen, new SwitchFactory(interactor, list, 3), new AccountScreenRouter(interactor, 22)).mapOptional(new FunctionAdapter(25));
            default:
                OrderScreen cardsScreen = this.screen;
                return cardsScreen.profileUseCase.addCards(cardsScreen, list);
        }
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        switch (this.kind) {
            default:
                return Function.super.compose(function);
        }
    }
}
