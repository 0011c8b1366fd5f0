/*
 * Handles results for `PaymentCodePresenter`, with `kind` picking the role. Kind 0 installs a
 * regenerated code, kind 1 turns an updated payment order into payment details and closes the
 * screen, and any other kind handles the timer's expiry.
 */
package wallet.topup;

import io.reactivex.rxjava3.functions.Consumer;

import app.payment.card.PaymentDetails;
import app.payment2.PaymentChannel;
import app.payment2.PaymentOrder;
import app.state3.ActionControlAction;
import app.state3.ClipboardAction;
import session.SessionHolder;
import app.wrapper3.QrCodeHolder;

public final class PaymentEventConsumer implements Consumer {
    public final int kind;
    public final PaymentCodePresenter owner;

    public PaymentEventConsumer(PaymentCodePresenter paymentCodePresenter, int i) {
        this.kind = i;
        this.owner = paymentCodePresenter;
    }

    // Kind 0 receives a new payment code, kind 1 an updated payment order, any other kind the timer expiry.
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PaymentDetails paymentDetails = (PaymentDetails) obj;
                PaymentCodePresenter paymentCodePresenter = this.owner;
                paymentCodePresenter.getClass();
                // The new order id becomes the one `PaymentCodePredicate` kind 0 matches, and the
                // action returns to copying under a fresh 15-minute timer.
                paymentCodePresenter.recipientId = paymentDetails.paymentOrderId;
                paymentCodePresenter.dispatch(ActionControlAction.SET_ACTION_TYPE, ClipboardAction.COPY_CODE_TO_CLIPBOARD);
                paymentCodePresenter.startTimer();
                // `BY_FAWRY` takes its code from the label and shows it. `BY_PIX` only stores the
                // QR data for copying, without dispatching `SET_CODE`. Other channels keep the old
                // code.
                if (paymentCodePresenter.paymentMethod == PaymentChannel.BY_FAWRY) {
                    paymentCodePresenter.code = ((SessionHolder) paymentDetails).label;
                    paymentCodePresenter.dispatch(ActionControlAction.SET_CODE, paymentCodePresenter.code);
                    return;
                } else if (paymentCodePresenter.paymentMethod == PaymentChannel.BY_PIX) {
                    paymentCodePresenter.code = ((QrCodeHolder) paymentDetails).qrCodeData;
                    return;
                } else {
                    return;
                }
            case 1:
                PaymentCodePresenter paymentCodePresenter2 = this.owner;
                int ordinal = paymentCodePresenter2.paymentMethod.ordinal();
                // Ordinal 2 uses the fetch use case and ordinal 8 the regenerate one. Other
                // ordinals leave `paymentCode` as it was, and the screen closes in every case.
                if (ordinal == 2) {
                    paymentCodePresenter2.paymentCode = (PaymentDetails) paymentCodePresenter2.fetchCodeUseCase.toPaymentDetails((PaymentOrder) obj);
                } else if (ordinal == 8) {
                    paymentCodePresenter2.paymentCode = (PaymentDetails) paymentCodePresenter2.regenerateCodeUseCase.toPaymentDetails((PaymentOrder) obj);
                }
                paymentCodePresenter2.close();
                return;
            default:
                Long l = (Long) obj;
                PaymentCodePresenter paymentCodePresenter3 = this.owner;
                // Once `timerRunning` is false, `PaymentCodePredicate` kind 1 rejects orders, and
                // the action offers regeneration instead of copying.
                paymentCodePresenter3.timerRunning = false;
                paymentCodePresenter3.dispatch(ActionControlAction.SET_ACTION_TYPE, ClipboardAction.REGENERATE_CODE);
                return;
        }
    }
}
