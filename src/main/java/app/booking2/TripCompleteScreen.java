/*
 * Shows the finished order's payment summary and lets the user rate the trip, add a comment, open
 * trip details or leave toward the pickup location. bindComponent has to run first: it sets the
 * texts, limits the comment input and fetches the card formatter, review service and checkout
 * interactor that onStart and onViewEvent use. onViewEvent keeps rating and comment as the view
 * reports them. A rating of 4 or more, or an ordinal-5 event, goes through recordReview, which
 * updates the stored store-review counters and submits the rating.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.Subject;
import java.util.Optional;
import analytics2.Analytics;
import app.analytics.params.ParamDefaults;
import app.factory.CheckoutInteractor;
import app.factory.ProviderFactory;
import app.factory.TripScreenRouter;
import app.cards.CardFormatter;
import checks.Checks;
import app.injection.AppComponent;
import app.core2.ComponentFactory;
import app.modules.format.FormatterModule;
import app.modules.review.ReviewModule;
import app.order.flow.NavigationAction;
import app.order.flow.OrderScreen;
import app.payment3.Payment;
import analytics.ProviderCache;
import app.presenter.state.TripCompleteEventType;
import app.review.ReviewService;
import app.screen3.TripRateEvent;
import app.screen3.TripRateEventMessage;
import app.screens.ScreenDelegate;
import app.session2.DismissHandler;
import app.sync.PreferenceStore;
import app.coupons.CouponDetails;
import app.trip.TripSummary;
import app.trips.Order;
import app.ui.element.InputElement;
import app.ui.tripcomplete.TripCompleteView;
import app.security.PermissionUtil;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;



public final class TripCompleteScreen extends OrderScreen {
    public CardFormatter formatter;
    public ReviewService reviewPrefs;
    public CheckoutInteractor tripActions;
    /**
     * Latest text reported by the view through ordinal-4 events.
     */
    public String comment;
    /**
     * 0 until the view reports a rating; onStart resends it so a restarted view shows the current
     * value.
     */
    public int rating = 0;
    public final Order order;

    public TripCompleteScreen(ViewContext context, Order order) {
        super(context);
        this.order = order;
        eventFactory = new ScreenViewFactory(14);
        // The order id becomes the screen id.
        setScreenId(order.id());
    }

    @Override
    public final void onStart() {
        super.onStart();
        Order order = this.order;
        Payment payment = order.payment();
        // A card is formatted only when the order has a payment; otherwise the summary carries
        // null.
        String formatted = payment != null ? formatter.formatCard(payment.cardId) : null;
        int status = PermissionUtil.paymentStatus(order);
        TripSummary summary = new TripSummary(status, order.totalPrice(), formatted, order.paymentTitle(), order.paymentIcon(), null);
        sendEvent(TripCompleteEventType.SHOW_PAYMENT_STATUS, summary);
        sendEvent(TripCompleteEventType.SHOW_RATING, rating);
    }

    @Override
    public final void bindComponent(AppComponent component) {
        ServiceDependencies dependencies = component.serviceDependencies();
        Checks.checkNotNull(dependencies);
        ScreenDelegate screenDelegate = new ScreenDelegate(dependencies, 8);
        TripCompleteView view = (TripCompleteView) screenDelegate.view;
        view.toolbar.setVisible(false);
        view.toolbar.setEnabled(false);
        CouponDetails strings = screenDelegate.couponDetails();
        String title = strings.tripCompleteTitle();
        view.titleLabel.setValue(title);
        view.paymentLabel.setDescription(strings.paymentCaption());
        view.ratingLabel.setDescription(strings.ratingCaption());
        view.commentLabel.setDescription(strings.commentCaption());
        view.detailsLabel.setDescription(strings.detailsCaption());
        view.supportLabel.setDescription(strings.supportCaption());
        String commentHint = strings.commentHint();
        InputElement commentInput = view.commentInput;
        commentInput.setLabel(commentHint);
        // Accepts 0 to 250 characters of any kind, newlines included, since [\s\S] matches every
        // character.
        commentInput.validator.setPattern("^[\\s\\S]{0,250}$");
        String submitText = screenDelegate.textProvider.texts().submitText();
        view.submitButton.setValue(submitText);
        presenter = screenDelegate;
        formatter = ((FormatterModule) component.formatterModule).cardFormatter();
        reviewPrefs = ((ReviewModule) component.reviewModule).reviewService();
        CheckoutInteractor interactor = ((ComponentFactory) component.checkoutModule).checkoutInteractor();
        Checks.checkNotNull(interactor);
        tripActions = interactor;
    }

    /**
     * Updates the store-review counters and submits the rating.
     */
    public final void recordReview() {
        ReviewService reviewPrefs = this.reviewPrefs;
        int rating = this.rating;
        // Each call adds 1 to the stored order count and the current rating to the rating sum;
        // both are read as ints defaulting to 0 and written back as strings. Example: count 2, sum
        // 9 and rating 5 become 3 and 14.
        int ordersCount = ((PreferenceStore) reviewPrefs.preferences).getInt("store_review_orders_count_tag", 0) + 1;
        PreferenceStore preferences = (PreferenceStore) reviewPrefs.preferences;
        String countValue = String.valueOf(ordersCount);
        ProviderCache storage = preferences.backend;
        storage.storage.putString("store_review_orders_count_tag", countValue);
        // After the write, any subject registered for this key is sent the new value wrapped in an
        // Optional, so its observers see the change.
        Observer observer = (Subject) storage.entries.get("store_review_orders_count_tag");
        if (observer != null) {
            observer.onNext(Optional.ofNullable(countValue));
        }
        // The sum is read after the count is written, and rating is added as it stands, including
        // 0 if the view never reported one.
        String ratingSum = String.valueOf(preferences.getInt("store_review_rating_sum_tag", 0) + rating);
        storage.storage.putString("store_review_rating_sum_tag", ratingSum);
        Observer sumObserver = (Subject) storage.entries.get("store_review_rating_sum_tag");
        if (sumObserver != null) {
            sumObserver.onNext(Optional.ofNullable(ratingSum));
        }
        // The rating is submitted with 3 and "rate" as fixed arguments; DismissHandler kind 16
        // handles the result, and the disposable joins subscriptions.
        Disposable[] disposables = {this.reviewPrefs.submitRating(this.rating, 3, "rate").subscribe(new DismissHandler(this, 16))};
        subscriptions.addAll(disposables);
    }

    @Override
    public final void onViewEvent(EnumValueBase event) {
        EnumValueBase message = (TripRateEventMessage) event;
        // Ordinal 0 leaves toward pickup location, 1 opens trip details, 2 sets the rating, 4
        // stores the comment and 5 records the review; any other ordinal is ignored.
        int ordinal = ((TripRateEvent) message.kind).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                Object value = message.value;
                if (ordinal != 2) {
                    if (ordinal == 4) {
                        comment = (String) value;
                        return;
                    }
                    if (ordinal != 5) {
                        return;
                    }
                } else {
                    Integer integer = (Integer) value;
                    // Ratings under 4 are only echoed back with SHOW_RATING, while 4 or more fall
                    // through to recordReview at once. Example: 3 is shown, 5 is recorded.
                    if ((rating = integer) < 4) {
                        sendEvent(TripCompleteEventType.SHOW_RATING, integer);
                        return;
                    }
                }
                recordReview();
            } else {
                int version = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("TripComplete_TripDetailsClick");
                CheckoutInteractor tripActions = this.tripActions;
                // Trip details run through the checkout interactor with this order, and the
                // disposable is kept in subscriptions.
                Disposable[] disposables = {tripActions.runAction(this, new ProviderFactory(tripActions, order, 2), new TripScreenRouter(tripActions, 15)).subscribe()};
                subscriptions.addAll(disposables);
            }
        } else {
            // navAction is set before finish, so the screen closes toward the pickup location.
            navAction = NavigationAction.PICKUP_LOCATION;
            finish();
        }
    }
}
