/*
 * Builds a new user info presenter on each call to get. It passes the host's view context and the
 * captured account, with TO_BOTTOM as both transition arguments, then copies the retained flag
 * onto the presenter.
 */
package app.factory;

import app.booking2.UserInfoPresenter;
import app.observers.TransitionType;
import app.payment3.AccountInfo;

import java.util.function.Supplier;

/**
 * Creates the user info screen on demand.
 */
public final class DefaultFactory implements Supplier {
    public final CheckoutInteractor host;
    public final AccountInfo session;
    public final boolean retained;

    public DefaultFactory(final CheckoutInteractor host, final AccountInfo session) {
        this.host = host;
        this.session = session;
        // The field is final and this is the only constructor, so every presenter this factory
        // builds gets retained set to false.
        this.retained = false;
    }

    @Override
    public final Object get() {
        // One value fills both transition parameters, so the screen uses TO_BOTTOM for both.
        final TransitionType transition = TransitionType.TO_BOTTOM;
        final UserInfoPresenter presenter = new UserInfoPresenter(host.viewContext, session, true,
                true, transition, transition, true);
        presenter.retained = retained;
        return presenter;
    }
}
