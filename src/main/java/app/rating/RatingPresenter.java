package app.rating;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewPresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Trip rating screen: the stars, the comment and the trip's payment. The delegate that builds the
 * screen sets the sub-presenters; the trip-complete screen reads it as its TripCompleteView.
 */
public final class RatingPresenter extends app.ui.tripcomplete.TripCompleteView {
    public ObservablePresenter exitButton;
    public ScreenPresenterFactory tripDetailsButton;
    public ViewPresenter hintView;
    public SubPresenterFactory paymentIcon;
    public SubSimplePresenter paymentText;
    public SubSimplePresenter ratingText;
    public ObservablePresenter star1;
    public ObservablePresenter star2;
    public ObservablePresenter star3;
    public ObservablePresenter star4;
    public ObservablePresenter star5;
    public TextFieldPresenter commentField;
    public ScreenPresenterFactory doneButton;

    public RatingPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
