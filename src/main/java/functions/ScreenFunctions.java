package functions;

import android.app.Activity;

import io.reactivex.rxjava3.functions.Consumer;
import presenter.BasePresenter;
import ui.IntentLauncher;

/**
 * Side steps a screen takes on a view event before it goes out; kind picks which. 11, on the
 * sign-in screen's country code click: the keyboard of the attached screen is hidden before the
 * country list opens.
 */
public final class ScreenFunctions implements Consumer {
    public final BasePresenter presenter;
    public final int kind;

    public ScreenFunctions(BasePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) {
        switch (this.kind) {
            case 11:
                this.presenter.getView().ifPresent(view -> IntentLauncher.hideKeyboard((Activity) view));
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
