/*
 * Presents the profile deletion screen over a DeleteAccountView. The constructor labels the view's
 * positive and negative buttons with the OK and cancel texts. createViewEvents wraps each tap as a
 * SelectionEventWrapper carrying a DeleteAccountEvent.
 */
package app.booking2;

import app.screen3.SelectionEventWrapper;
import app.switchmap.MultiTypeHolder;
import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;

import presenter.BasePresenter;

/**
 * The profile deletion screen's presenter: labels its buttons and turns their taps into
 * DeleteAccountEvent events; the screen is sent no messages.
 */
public final class DeleteAccountDelegate extends BasePresenter {

    public DeleteAccountDelegate(ServiceDependencies dependencies) {
        super(dependencies);
        // The cast expects the interactor to be the DeleteAccountView that createInteractor
        // builds.
        DeleteAccountView view = (DeleteAccountView) this.interactor;
        view.positiveButton.setValue(strings().okText());
        view.negativeButton.setValue(strings().cancelText());
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new DeleteAccountView(this);
    }

    @Override
    public final Observable createViewEvents() {
        MultiTypeHolder holder = new MultiTypeHolder(this, (java.util.function.BiFunction) (kind, value) -> new SelectionEventWrapper((Enum) kind, value));
        DeleteAccountView view = (DeleteAccountView) this.interactor;
        // The exit button and the negative button both raise CANCEL, so the two ways out cannot be
        // told apart downstream; only the positive button raises CONFIRM.
        holder.throttleSubscribe(view.exitButton, DeleteAccountEvent.CANCEL);
        holder.throttleSubscribe(view.negativeButton, DeleteAccountEvent.CANCEL);
        holder.throttleSubscribe(view.positiveButton, DeleteAccountEvent.CONFIRM);
        return holder.mergeObservables();
    }

    @Override
    public final void inject(EnumValuePair request) {
        // Any message fails at once with an exception naming its kind.
        throw new IllegalStateException("The profile deletion screen takes no messages: " + request.kind);
    }
}
