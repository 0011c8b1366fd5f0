/*
 * Holds the trip screen's sub-presenters as public fields that nothing in this class assigns. The
 * constructor only passes the registry up to ScreenViews, which builds the final presenters: back
 * button, SOS subtitle, card block, Apple Pay and call texts, and action button.
 */
package app.screens;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewPresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Trip screen: its buttons, texts, lists and payment options. The delegate that builds the screen
 * sets the sub-presenters.
 */
public final class TripScreenPresenter extends ScreenViews {
    /**
     * These fields stay null until set from outside, so code reading them earlier gets null.
     */
    public ScreenPresenterFactory closeButton;
    public ScreenPresenterFactory tripDetailsButton;
    public ScreenPresenterFactory sosButton;
    public SubSimplePresenter statusText;
    public SubSimplePresenter priceText;
    public ItemListPresenter itemsList;
    public ViewPresenter optionView;
    public SubPresenterFactory routeImage;
    public SubSimplePresenter subtitleText;
    public ViewPresenter detailsView;
    public ScreenPresenterFactory paymentVisible;
    public SubPresenterFactory paymentIcon;
    public SubSimplePresenter paymentName;
    public SubSimplePresenter noteText;
    public SubSimplePresenter paymentHint;
    public ScreenPresenterFactory cardOption;
    public ScreenPresenterFactory appleOption;
    public ScreenPresenterFactory walletOption;

    /**
     * Only forwards the registry to ScreenViews and creates nothing of its own.
     */
    public TripScreenPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
