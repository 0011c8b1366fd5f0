/*
 * A ConsumerView for the sign-in status screen in which only setValue acts. A null RunMode hides
 * the status container. Otherwise the container is emptied and shown, and a fresh status layout is
 * inflated and added. Depending on the mode's ordinal, one child view of that layout is disabled.
 * observe, setEnabled, setVisible and showHint do nothing.
 */
package app.view.binding;

import android.view.View;
import android.view.ViewGroup;

import app.compare.RunMode;
import ui.contract.ConsumerView;

import com.lanviren.taxi.android.presentation.view.SignInStatusActivity;

import java.util.function.Consumer;

public final class SignInStatusBinder implements ConsumerView {
    public final /* synthetic */ SignInStatusActivity activity;

    public SignInStatusBinder(SignInStatusActivity signInStatusActivity) {
        this.activity = signInStatusActivity;
    }

    @Override
    public final void observe(Consumer consumer) {
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void setValue(Object value) {
        RunMode runMode = (RunMode) value;
        int flag = SignInStatusActivity.defaultFlag;
        SignInStatusActivity signInStatusActivity = this.activity;
        if (runMode == null) {
            ((ViewGroup) signInStatusActivity.statusContainer.getValue()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) signInStatusActivity.statusContainer.getValue()).removeAllViews();
            ((ViewGroup) signInStatusActivity.statusContainer.getValue()).setVisibility(View.VISIBLE);
            // Inflated with attachToRoot false, so it gets the container's layout params but is
            // added explicitly below.
            View layout = signInStatusActivity.getLayoutInflater().inflate(2131558472, (ViewGroup) signInStatusActivity.statusContainer.getValue(), false);
            // The choice depends on RunMode's declaration order. Ordinal 0 disables one child and
            // ordinal 1 the other. Any further ordinal leaves both enabled.
            int ordinal = runMode.ordinal();
            if (ordinal == 0) {
                layout.findViewById(2131362737).setEnabled(false);
            } else if (ordinal == 1) {
                layout.findViewById(2131362736).setEnabled(false);
            }
            ((ViewGroup) signInStatusActivity.statusContainer.getValue()).addView(layout);
        }
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final void showHint(String hint) {
    }
}
