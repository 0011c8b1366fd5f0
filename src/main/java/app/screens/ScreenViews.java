package app.screens;

import app.presentation.ActivityResolver;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import app.ui.widget.ValuePresenter;

import presenter.ScreenPresenter;

/**
 * The trip payment screen's views, on the trip total screen (PassengerTripTotalActivity, read
 * through ActivityResolver as the trip screen reads it): the back button, the title, the SOS
 * button's title and subtitle, the card block, the payment options' texts and the pay button.
 */
public abstract class ScreenViews extends ScreenPresenter {
    public final ViewPresenter backButton;
    /** The title: the trip screen's status text (TripScreenPresenter.statusText, the same view). */
    public SubSimplePresenter titleText;
    /** The SOS button's word and icon: the trip screen's SOS button (TripScreenPresenter.sosButton, the same view). */
    public ScreenPresenterFactory sosTitle;
    public final TextPresenter sosSubtitle;
    public final ViewPresenter cardBlock;
    /** The pay-by-card button's word: the trip screen's card option (TripScreenPresenter.cardOption, the same view). */
    public ScreenPresenterFactory cardText;
    /** The pay-in-cash caption: the trip screen's note (TripScreenPresenter.noteText, the same view). */
    public SubSimplePresenter cashText;
    /** The other payment method button's word: the trip screen's option that opens the payment list (TripScreenPresenter.walletOption, the same view). */
    public ScreenPresenterFactory checkoutText;
    public final TextPresenter applePayText;
    /** The pay button's text: the trip screen's payment button (TripScreenPresenter.paymentVisible, the same view). */
    public ScreenPresenterFactory payText;
    public final TextPresenter callText;
    /** The trip details button's word (TripScreenPresenter.tripDetailsButton, the same view). */
    public ScreenPresenterFactory detailsText;
    public final ValuePresenter actionButton;

    public ScreenViews(ViewListenerRegistry registry) {
        super(registry);
        this.backButton = new ViewPresenter(this, new ActivityResolver(13));
        this.sosSubtitle = new TextPresenter(this, new ActivityResolver(16));
        this.cardBlock = new ViewPresenter(this, new ActivityResolver(27));
        this.applePayText = new TextPresenter(this, new ActivityResolver(28));
        this.callText = new TextPresenter(this, new ActivityResolver(29));
        this.actionButton = new ValuePresenter(this, new ActivityResolver(22));
    }
}
