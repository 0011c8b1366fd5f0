package app.orderview;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.ListPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;

import app.eta.EtaController;
import app.ui.screen.ScreenPresenterWithArgs;

import presenter.BaseScreen;

import widgets.ButtonElement;
import widgets.CardElement;
import widgets.NavigationElement;
import widgets.PriceButton;
import widgets.StateElement;
import widgets.TextElement;
import widgets.ViewElement;

/**
 * Holds the presenters and listener registries for the order view, built on the given graph.
 */
public final class ControllerState extends orderview.OrderScreenView {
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
    /**
     * The pickup (order) screen's views, as OrderScreenPresenter builds them in createBindings and
     * reads them back.
     */
    public NavigationElement backButton;
    public CardElement serviceCard;
    public TextElement pickupTitle;
    public TextElement pickupSubtitle;
    public StateElement markerState;
    public TextElement etaMinutes;
    public TextElement etaLabel;
    public ButtonElement pickupDetailsButton;
    public ViewElement infoElement;
    public PriceButton orderButton;
    public TextElement statusText;
    public ViewElement progressElement;
    public TextElement hintText;
    public ButtonElement cancelButton;
    /** The screen's dialog presenter, under the name the order screen shows its dialogs through. */
    public final ScreenPresenterWithArgs dialogHost = this.dialogPresenter;
    /** The screen's ETA controller, under the name the order screen shows its loading label through. */
    public final EtaController loadingOverlay = this.etaController;

    public ControllerState(ViewListenerRegistry graph) {
        super(graph);
    }
}
