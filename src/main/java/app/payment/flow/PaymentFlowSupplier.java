package app.payment.flow;

import app.factory.CheckoutInteractor;
import app.checkout.Navigator;
import app.notify.ViewContext;
import app.observers.TransitionType;
import app.payment2.PaymentChannel;
import app.payment3.EntityId;

import io.reactivex.rxjava3.core.Single;

import java.util.function.Supplier;

import wallet.topup.PaymentCodePresenter;

/**
 * Builds the payment-with-code screen of a wallet top-up, picked by kind: 0 Fawry (its reference
 * code), 1 Pix (its QR code data). The screen shows the code for the payment id and follows the
 * payment through the given account details.
 */
public final class PaymentFlowSupplier implements Supplier {
    public final int kind;
    public final CheckoutInteractor interactor;
    public final String code;
    public final EntityId paymentId;
    public final Single account;

    public PaymentFlowSupplier(CheckoutInteractor interactor, String code, EntityId paymentId, Single account, int kind) {
        this.kind = kind;
        this.interactor = interactor;
        this.code = code;
        this.paymentId = paymentId;
        this.account = account;
    }

    @Override
    public final Object get() {
        ViewContext context = this.interactor.context;
        PaymentChannel channel = this.kind == 1 ? PaymentChannel.BY_PIX : PaymentChannel.BY_FAWRY;
        Navigator controller = new PaymentCodePresenter(context, this.code, this.paymentId, this.account, channel);
        controller.direction = TransitionType.TO_BOTTOM;
        return controller;
    }
}
