package app.ui.tripcomplete;

import app.format.ViewAccessorFunction;
import app.ui.element.InputElement;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

import presenter.ScreenPresenter;

/**
 * The trip-complete screen's views, on the rate-trip screen (PassengerRateTripActivity, read
 * through ViewAccessorFunction as the rating screen reads it): the back button as toolbar, the
 * title, the payment, rating, comment, details and support captions, the comment input and the
 * submit button.
 */
public abstract class TripCompleteView extends ScreenPresenter {
    public final ViewPresenter toolbar;
    public final TextPresenter titleLabel;
    public final TextPresenter paymentLabel;
    public final TextPresenter ratingLabel;
    public final TextPresenter commentLabel;
    public final TextPresenter detailsLabel;
    public final TextPresenter supportLabel;
    public final InputElement commentInput;
    public final TextPresenter submitButton;

    public TripCompleteView(ViewListenerRegistry registry) {
        super(registry);
        this.toolbar = new ViewPresenter(this, new ViewAccessorFunction(3));
        this.titleLabel = new TextPresenter(this, new ViewAccessorFunction(13));
        this.paymentLabel = new TextPresenter(this, new ViewAccessorFunction(12));
        this.ratingLabel = new TextPresenter(this, new ViewAccessorFunction(14));
        this.commentLabel = new TextPresenter(this, new ViewAccessorFunction(8));
        this.detailsLabel = new TextPresenter(this, new ViewAccessorFunction(10));
        this.supportLabel = new TextPresenter(this, new ViewAccessorFunction(11));
        this.commentInput = new InputElement(createSubscription(new ViewAccessorFunction(8)));
        this.submitButton = new TextPresenter(this, new ViewAccessorFunction(9));
    }

    /**
     * The rating screen's delegate binds the same views again (RatingPresenter's slots, which set no
     * texts): these texts attach after them, so the view shows them, not those slots' empty ones.
     */
    @Override
    public void setValue(Object view) {
        for (ViewPresenter text : new ViewPresenter[]{titleLabel, paymentLabel, ratingLabel, detailsLabel, supportLabel, submitButton}) {
            removeListener(text);
            addListener(text);
        }
        super.setValue(view);
    }
}
