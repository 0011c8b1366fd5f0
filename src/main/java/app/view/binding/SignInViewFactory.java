package app.view.binding;

import android.view.ViewGroup;
import android.widget.TextView;

import app.recaptcha.BoundControl;
import app.widget.CheckBoxField;
import app.widget.TextValueView;
import app.widget.TextViewWidget;

import com.lanviren.taxi.android.presentation.view.SignInStatusActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the sign-in screen's lazily created parts by index, making a new object on each invoke.
 * Index 0 returns a SignInStatusBinder for the activity. Index 1 returns a plain ViewGroup. The
 * rest are widget wrappers, some built from a found TextView and others from the activity and a
 * view id.
 */
public final class SignInViewFactory extends app.lambda.LambdaBase implements Function0<Object> {
    public final /* synthetic */ int index;
    public final /* synthetic */ SignInStatusActivity activity;

    public /* synthetic */ SignInViewFactory(SignInStatusActivity signInStatusActivity, int index) {
        super(0);
        this.index = index;
        this.activity = signInStatusActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 8 are listed. 9 or any other value falls to the default TextViewWidget.
        switch (this.index) {
            case 0:
                return new SignInStatusBinder(this.activity);
            case 1:
                // The raw container is returned, not a widget wrapper.
                return (ViewGroup) this.activity.findViewById(2131362735);
            case 2:
                // This wrapper is given the found view itself, unlike case 3, which passes the
                // activity and an id.
                return new TextViewWidget((TextView) this.activity.findViewById(2131362738));
            case 3:
                return new TextValueView(this.activity, 2131362739);
            case 4:
                return new BoundControl(this.activity, 2131362740);
            case 5:
                return new TextViewWidget((TextView) this.activity.findViewById(2131362741));
            case 6:
                return new TextValueView(this.activity, 2131362742);
            case 7:
                return new TextViewWidget((TextView) this.activity.findViewById(2131362734));
            case 8:
                return new CheckBoxField(this.activity, 2131362743);
            default:
                return new TextViewWidget((TextView) this.activity.findViewById(2131362744));
        }
    }
}
