package app.settings;

import android.view.View;

import app.view.binding.SignInViewFactory;
import app.widget.ViewField;
import com.lanviren.taxi.android.presentation.view.SignInStatusActivity;

import java.util.function.Function;

/**
 * The operations screen's views (SettingsPresenter mode 2, SettingsState), read from the sign-in
 * status page that shows it through that page's view factory: 10 the exit button, 11 to 13 the
 * title, message and description, 14 the run mode row, 15 the demo container, 16 the update
 * switch, 17 its state text, 18 and 19 the two operation buttons.
 */
public final class PropertyFactory implements Function {
    public final int kind;

    public PropertyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        SignInStatusActivity activity = (SignInStatusActivity) obj;
        int index;
        switch (this.kind) {
            case 10:
                index = 4;
                break;
            case 11:
                index = 2;
                break;
            case 12:
                index = 5;
                break;
            case 13:
                index = 7;
                break;
            case 14:
                index = 0;
                break;
            case 15:
                index = 1;
                break;
            case 16:
                index = 8;
                break;
            case 17:
                index = 9;
                break;
            case 18:
                index = 3;
                break;
            default:
                index = 6;
                break;
        }
        Object view = new SignInViewFactory(activity, index).invoke();
        // The container comes as the plain view group the page fills; its presenter takes it as a
        // widget.
        return view instanceof View ? new ViewField((View) view) : view;
    }
}
