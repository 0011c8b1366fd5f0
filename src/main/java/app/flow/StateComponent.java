package app.flow;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen-side holder for the company list and account views; LogicComponent.createInteractor fills
 * both fields right after construction.
 */
public final class StateComponent extends ScreenPresenter {
    public ItemListPresenter companyState;
    public SubSimplePresenter accountState;

    public StateComponent(ViewListenerRegistry interactor) {
        super(interactor);
    }
}
