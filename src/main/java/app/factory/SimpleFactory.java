/*
 * Builds an account edit presenter from the captured id and payment channel on each call to get,
 * always sliding TO_BOTTOM. This AccountEditViewModel comes from the account.presenter package and
 * takes three arguments, unlike the two-argument one in the accountedit package.
 */
package app.factory;

import app.checkout.Navigator;
import app.observers.TransitionType;
import app.payment2.PaymentChannel;
import app.payment3.EntityId;
import account.presenter.AccountEditViewModel;

import java.util.function.Supplier;

/**
 * Creates the payment channel screen for the given id on demand.
 */
public final class SimpleFactory implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;
    public final EntityId options;
    public final PaymentChannel store;

    public SimpleFactory(final CheckoutInteractor host, final EntityId options,
                         final PaymentChannel store, final int kind) {
        this.kind = kind;
        this.host = host;
        this.options = options;
        this.store = store;
    }

    @Override
    public final Object get() {
        // Kind 0 and every other value produce the same presenter with the same inputs, so kind
        // does not change the result.
        switch (kind) {
            case 0: {
                final Navigator navigator = new AccountEditViewModel(host.viewContext, options, store);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            default: {
                final Navigator navigator = new AccountEditViewModel(host.viewContext, options, store);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
        }
    }
}
