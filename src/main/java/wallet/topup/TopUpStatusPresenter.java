/*
 * Shows the result of a top-up. The constructor packs the payment method, amount and a text value
 * into a `WalletRequest`, `onStart` posts it as the status to show, and an exit action closes the
 * screen. `createPresenter` builds a `TopUpFeature` and binds its status view to the current
 * settings value before returning it.
 */
package wallet.topup;

import app.checkout.BaseScreenPresenter;

import app.notify.ViewContext;

import app.notifications.TopUpFeature;

import app.payment2.PaymentMethod;

import app.payment3.Money;

import app.state3.StatusAction;
import app.state3.WalletRequest;

import app.ui.events.ScreenExitAction;
import app.ui.events.TransactionListEvent;

import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import java.util.Objects;

import presenter.BasePresenter;

public final class TopUpStatusPresenter extends BaseScreenPresenter {
    public final WalletRequest statusModel;

    public TopUpStatusPresenter(final ViewContext viewContext, final PaymentMethod method, final Money amount, final String method2) {
        super(viewContext);

        // Fails with `NullPointerException` when the app has no component, before the event
        // factory or status model are set.
        Objects.requireNonNull(getApp().appComponent);
        this.eventFactory = new ActionEventFactory(5);

        this.statusModel = new WalletRequest(method, amount, method2);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Posted on every start, so a restarted screen shows the same status again.
        this.postState(StatusAction.SHOW_STATUS, this.statusModel);
    }

    @Override
    public final BasePresenter createPresenter(final ServiceDependencies dependencies) {
        final TopUpFeature feature = new TopUpFeature(dependencies, 6);
        // `getValue()` reads the settings once, so the status view is bound to that snapshot at
        // creation time.
        feature.interactor.statusView.bind(feature.components.getSettings().getValue());

        return feature;
    }

    @Override
    public final void onAction(final EnumValueBase baseAction) {
        // Only the exit kind acts. Any other transaction-list event is ignored.
        if (((TransactionListEvent) baseAction).kind == ScreenExitAction.EXIT) {
            finish();
        }
    }
}
