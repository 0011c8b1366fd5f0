/*
 * Immutable view row for one payment method: the PaymentMethod2, its CardItem, and the selected,
 * needResubmit and needCvv flags. No field is checked for null.
 */
package app.presenter.state;

import app.messages.PaymentMethod2;
import app.payment.card.CardItem;

public final class PaymentTypeInfo {
    public final PaymentMethod2 paymentMethod;
    public final CardItem paymentMethodInfo;
    public final boolean selected;
    public final boolean needResubmit;
    public final boolean needCvv;

    public PaymentTypeInfo(PaymentMethod2 paymentMethod, CardItem paymentMethodInfo, boolean selected, boolean needResubmit, boolean needCvv) {
        this.paymentMethod = paymentMethod;
        this.selected = selected;
        this.paymentMethodInfo = paymentMethodInfo;
        this.needResubmit = needResubmit;
        this.needCvv = needCvv;
    }

    @Override
    public final String toString() {
        // Reads paymentMethod.paymentMethodType, so it needs a non-null paymentMethod. It leaves
        // out paymentMethodInfo and needCvv, e.g. PaymentTypeInfo{paymentMethod=X, selected=true,
        // needResubmit=false}.
        return "PaymentTypeInfo{paymentMethod=" + paymentMethod.paymentMethodType + ", selected=" + selected + ", needResubmit=" + needResubmit + '}';
    }
}
