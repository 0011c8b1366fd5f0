/*
 * Screen presenter that ThreeDsPresenter creates as its interactor; it adds nothing to
 * ScreenPresenter.
 */
package app.payment.threeds;

import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class ThreeDsSubcomponent extends ScreenPresenter {
    public ThreeDsSubcomponent(ViewListenerRegistry dependencies) {
        super(dependencies);
    }
}
