/*
 * Builds a card or top-up presenter over the captured list on each call to get, choosing the
 * presenter type and its constructor flag by kind. Every branch passes the host's view context and
 * the same list. The transition is assigned after construction, so it replaces whatever default
 * the presenter's constructor sets.
 */
package app.factory;

import app.booking2.CreditCardView;
import app.cards2.CardsPresenter;
import app.checkout.Navigator;
import app.observers.TransitionType;
import wallet.topup.TopUpMethodsPresenter;

import java.util.List;
import java.util.function.Supplier;

/**
 * Creates the list-based screen selected by {@code kind} on demand.
 */
public final class SwitchFactory implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;
    /**
     * The same list instance reaches whichever presenter is built, so changes made to it outside
     * the factory are visible to that presenter.
     */
    public final List source;

    public SwitchFactory(final CheckoutInteractor host, final List source, final int kind) {
        this.kind = kind;
        this.host = host;
        this.source = source;
    }

    /**
     * Kinds 0, 3 and 6 give TopUpMethodsPresenter with a fade. Kinds 1, 2, 4, 7 and 9 give
     * CreditCardView with true. Kind 8 alone passes false. Kind 5 and any other value fall back to
     * CardsPresenter sliding left to right.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                final Navigator navigator = new TopUpMethodsPresenter(host.viewContext, source);
                // Only the top-up kinds use FADE; every credit card kind below uses TO_BOTTOM.
                navigator.direction = TransitionType.FADE;
                return navigator;
            }
            case 1: {
                final Navigator navigator = new CreditCardView(host.viewContext, source, true);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 2: {
                final Navigator navigator = new CreditCardView(host.viewContext, source, true);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 3: {
                final Navigator navigator = new TopUpMethodsPresenter(host.viewContext, source);
                navigator.direction = TransitionType.FADE;
                return navigator;
            }
            case 4: {
                final Navigator navigator = new CreditCardView(host.viewContext, source, true);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 5: {
                final Navigator navigator = new CardsPresenter(host.viewContext, source);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 6: {
                final Navigator navigator = new TopUpMethodsPresenter(host.viewContext, source);
                navigator.direction = TransitionType.FADE;
                return navigator;
            }
            case 7: {
                final Navigator navigator = new CreditCardView(host.viewContext, source, true);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 8: {
                // Apart from the boolean, this branch matches the other credit card kinds exactly.
                final Navigator navigator = new CreditCardView(host.viewContext, source, false);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 9: {
                final Navigator navigator = new CreditCardView(host.viewContext, source, true);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            default: {
                // Negative kinds and kinds above 9 land here too; for example, kind 12 yields
                // CardsPresenter.
                final Navigator navigator = new CardsPresenter(host.viewContext, source);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
        }
    }
}
