package app.view.binding;

import app.recaptcha.CaptchaToken;
import app.recaptcha.RecaptchaClient;
import app.widget.TextFieldWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;
import app.widget.ToolbarLeftButton;
import app.widget.ViewField;

import com.lanviren.taxi.android.presentation.view.UserInfoActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the user-info screen's lazily created parts by index, making a new object on each
 * invoke. Most cases pair the activity with one view id inside a widget wrapper. Case 1's
 * RecaptchaClient takes only the activity. Indexes 0 to 10 are listed, and any other value gets
 * the default TextFieldWidget.
 */
public final class UserInfoViewFactory extends app.lambda.LambdaBase implements Function0<Object> {
    public final /* synthetic */ int index;
    public final /* synthetic */ UserInfoActivity activity;

    public /* synthetic */ UserInfoViewFactory(UserInfoActivity userInfoActivity, int index) {
        super(0);
        this.index = index;
        this.activity = userInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new TextValueView(this.activity, 2131362998);
            case 1:
                // No view id here; the client is built from the activity alone.
                return new RecaptchaClient(this.activity);
            case 2:
                return new ToolbarLeftButton(this.activity, 2131362999);
            case 3:
                return new TextValueView(this.activity, 2131363001);
            case 4:
                return new CaptchaToken(this.activity, 2131362140);
            case 5:
                return new TextFieldWidget(this.activity, 2131363002);
            case 6:
                // Cases 6 and 7 wrap the same view id in two different types, a ViewField and a
                // CaptchaToken.
                return new ViewField(this.activity, 2131363003);
            case 7:
                return new CaptchaToken(this.activity, 2131363003);
            case 8:
                return new TextValueView(this.activity, 2131363005);
            case 9:
                return new TextFieldWidget(this.activity, 2131363006);
            case 10:
                return new TextViewWidget(this.activity, 2131363007);
            default:
                return new TextFieldWidget(this.activity, 2131363000);
        }
    }
}
