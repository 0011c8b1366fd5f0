/*
 * Serves two checks on an OrderFlowController. accept ignores its arguments and, when a current
 * screen is set, copies that screen's getDirection() into paymentSession. test lets an item
 * through only while a PAYMENT_ORDER_ID string is saved in the payment store's preferences.
 */
package app.order.flow;

import app.checkout.Navigator;

import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Predicate;

public final class PaymentOrderGuard implements BiConsumer, Predicate {
    public final OrderFlowController controller;

    @Override
    public void accept(Object obj, Object obj2) {
        OrderFlowController orderFlowController = this.controller;
        Navigator iRecreatableView = orderFlowController.currentScreen;
        if (iRecreatableView != null) {
            orderFlowController.paymentSession = iRecreatableView.getDirection();
        }
    }

    @Override 
    public boolean test(Object obj) {
        String string = this.controller.paymentStore.preferences.getString("PAYMENT_ORDER_ID", null);
        return string != null;
    }

    public PaymentOrderGuard(OrderFlowController controller) {
        this.controller = controller;
    }
}
