/*
 * Lazily builds views for PaymentAccountDetailsActivity. Each instance is a Function0 whose invoke
 * takes the branch picked by the index fixed at construction, so one class backs several
 * providers. Some branches create a new widget bound to the activity. Others return the first,
 * second or third part of the CaptchaToken held by accountNumberView.
 */
package app.payment.flocash;

import app.lambda.LambdaBase;

import app.widget.TextFieldWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;
import app.recaptcha.CaptchaToken;

import com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity;

import kotlin.jvm.functions.Function0;

public final class PaymentAccountViewProvider extends LambdaBase implements Function0<Object> {
    public final int index;
    public final PaymentAccountDetailsActivity receiver;

    @Override // Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new TextValueView(this.receiver, 2131362521);
            case 1:
                // Casts the value of accountNumberView, so cases 1, 6 and 7 throw
                // ClassCastException unless it yields a CaptchaToken.
                return ((CaptchaToken) this.receiver.accountNumberView.getValue()).second;
            case 2:
                return new CaptchaToken(this.receiver, 2131362140);
            case 3:
                return new TextFieldWidget(this.receiver, 2131362522);
            case 4:
                return new TextFieldWidget(this.receiver, 2131362523);
            case 5:
                return new TextViewWidget(this.receiver, 2131362525);
            case 6:
                return ((CaptchaToken) this.receiver.accountNumberView.getValue()).third;
            case 7:
                return ((CaptchaToken) this.receiver.accountNumberView.getValue()).first;
            // Any index other than 0 to 7, such as 8 or -1, lands here and builds a
            // TextFieldWidget.
            default:
                return new TextFieldWidget(this.receiver, 2131362524);
        }
    }

    public PaymentAccountViewProvider(PaymentAccountDetailsActivity activity, int i) {
        super(0);
        this.index = i;
        this.receiver = activity;
    }
}
