package app.orderview;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.ListPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

import presenter.BaseScreen;

/**
 * Holds the presenters and listener registries for the order view, built on the given graph.
 */
public final class ControllerState extends BaseScreen {
    public SubSimplePresenter dialogStack;
    public ViewListenerRegistry gate;
    public SubToggleablePresenter navigator;
    public ListPresenter sessionCoordinator;
    public ObservablePresenter statePlan;
    public ScreenPresenterFactory transitionPlan;
    public ViewListenerRegistry toolbarListeners;
    public ViewListenerRegistry headerListeners;
    public ViewListenerRegistry contentListeners;
    public ViewListenerRegistry footerListeners;
    public ViewListenerRegistry dialogListeners;
    public ObservablePresenter observablePresenter;
    public ListPresenter listPresenter;
    public SubPresenter subPresenter;

    public ControllerState(ViewPresenter graph) {
        super(graph);
    }
}
