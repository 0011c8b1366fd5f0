/*
 * A no-argument function for an AuthActivity, where the index picks one of eleven results. Most
 * branches build a new widget, captcha client or hint bound to the activity. Branches 4, 6 and 8
 * instead read parts of the CaptchaToken already held in the activity's codeField.
 */
package app.auth.views;

import app.lambda.LambdaBase;

import app.recaptcha.RecaptchaClient;
import captcha.RecaptchaHint;
import app.recaptcha.CaptchaToken;

import app.widget.CheckBoxField;
import app.widget.TextValueView;
import app.widget.TextViewWidget;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;

import kotlin.jvm.functions.Function0;

public final class ViewFactory extends LambdaBase implements Function0<Object> {
    public final int index;
    public final AuthActivity activity;

    public ViewFactory(AuthActivity authActivity, int i) {
        // LambdaBase always gets 0 here, whatever index is stored.
        super(0);
        this.index = i;
        this.activity = authActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        AuthActivity authActivity = this.activity;
        // Indexes 0 through 9 each have their own branch. Any other value, negatives included,
        // takes the default and builds a TextViewWidget.
        switch (i) {
            case 0:
                return new CheckBoxField(authActivity, 2131361921);
            case 1:
                return new TextValueView(authActivity, 2131361925);
            case 2:
                return new RecaptchaClient(authActivity);
            case 3:
                return new TextViewWidget(authActivity, 2131361922);
            case 4:
                // This reads codeField's current value rather than building one, so that value
                // must already be a CaptchaToken or the cast throws. Cases 6 and 8 take its second
                // and third parts the same way.
                return ((CaptchaToken) authActivity.codeField.getValue()).first;
            case 5:
                return new CaptchaToken(authActivity, 2131362140);
            case 6:
                return ((CaptchaToken) authActivity.codeField.getValue()).second;
            case 7:
                return new RecaptchaHint(authActivity, 2131361923);
            case 8:
                return ((CaptchaToken) authActivity.codeField.getValue()).third;
            case 9:
                return new RecaptchaHint(authActivity, 2131361924);
            default:
                return new TextViewWidget(authActivity, 2131361926);
        }
    }

}
