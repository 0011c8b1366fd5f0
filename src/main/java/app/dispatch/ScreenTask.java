package app.dispatch;

import app.booking2.PaymentPresenter;
import app.checkout.Navigator;
import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.messages.OrderDetails;
import app.observers.TransitionType;
import app.payment.Receipt;
import app.payment3.EntityId;
import app.places.PlaceEntry;

import java.util.function.Supplier;

/**
 * Work the order flow holds back until the home screen's navigator is free
 * (OrderFlowController.runWhenReady), run on that screen; kind picks it: 18 books the trip's last
 * order again, 19 opens the wallet on a payment's receipt, 20 orders a ride to a saved place.
 */
public final class ScreenTask implements Runnable {
    public final int kind;
    public final home.OrderScreen host;
    public final Object payload;

    public ScreenTask(int kind, home.OrderScreen host, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void run() {
        home.OrderScreen host = this.host;
        switch (kind) {
            case 18:
                host.recreateOrder((OrderDetails) payload);
                return;
            case 19: {
                // The wallet screen as the menu opens it (CustomerWalletActivity), with the
                // receipt, so it shows the payment that brought the passenger back; the receipt's
                // reference names the wallet's merchant.
                Receipt receipt = (Receipt) payload;
                CheckoutInteractor interactor = host.profileUseCase;
                EntityId merchant = receipt.reference != null ? EntityId.of(receipt.reference) : null;
                Supplier walletScreen = () -> {
                    Navigator wallet = new PaymentPresenter(interactor.viewContext, true, merchant, receipt);
                    wallet.direction = TransitionType.LEFT_TO_RIGHT;
                    return wallet;
                };
                host.disposables.addAll(interactor.navigate(host, walletScreen, new AccountScreenRouter(interactor, 24)).subscribe());
                return;
            }
            case 20: {
                // The saved place becomes the ride's destination after the pickup.
                PlaceEntry place = (PlaceEntry) payload;
                host.openLocationOrder(host.route.wrapPoint(place.waypoint));
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
