/*
 * Builds a presenter for the captured id, chosen by kind, each time get is called. The short
 * constructor delegates with a null id and kind 0, which yields a payment screen. Every branch
 * gets the host's view context, and all branches except kind 1 set a transition afterwards.
 */
package app.factory;

import app.accountedit.AccountEditViewModel;
import app.booking2.CheckoutPresenter;
import app.booking2.PaymentPresenter;
import app.checkout.Navigator;
import app.observers.TransitionType;
import app.payment3.EntityId;
import app.account.ProfilePresenter;

import java.util.function.Supplier;

/**
 * Creates the screen selected by {@code kind} for the given id on demand.
 */
public final class OptionalFactory implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;
    public final EntityId options;

    /**
     * Delegates with options null and kind 0, so get then builds a PaymentPresenter whose id
     * argument is null.
     */
    public OptionalFactory(final CheckoutInteractor host) {
        this(host, null, 0);
    }

    @Override
    public final Object get() {
        // Kind 0 is the payment screen, 1 the checkout screen, 3 and 4 the profile screen, and 2
        // or any other value the account edit screen.
        switch (kind) {
            case 0: {
                // The fourth constructor argument is always null here.
                final Navigator navigator = new PaymentPresenter(host.viewContext, true, options, null);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 1:
                // No direction is assigned, so this presenter keeps whatever transition its own
                // constructor sets.
                return new CheckoutPresenter(host.viewContext, options);
            case 2: {
                final Navigator navigator = new AccountEditViewModel(host.viewContext, options);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 3: {
                final Navigator navigator = new ProfilePresenter(host.viewContext, options);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 4: {
                final Navigator navigator = new ProfilePresenter(host.viewContext, options);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            default: {
                final Navigator navigator = new AccountEditViewModel(host.viewContext, options);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
        }
    }

    /**
     * The canonical constructor; the one-argument form delegates here, so every instance passes
     * through it.
     */
    public OptionalFactory(final CheckoutInteractor host, final EntityId options, final int kind) {
        this.kind = kind;
        this.host = host;
        this.options = options;
    }
}
