package app.modules.review;

import app.injection.AppComponent;
import app.review.ReviewService;

import di.OrderComponent;

/**
 * The store review's module of a graph: the review service over the order graph's store review.
 */
public final class ReviewModule {
    public final AppComponent component;

    public ReviewModule(AppComponent component) {
        this.component = component;
    }

    public final ReviewService reviewService() {
        return new ReviewService(((OrderComponent) this.component.getOrderComponent()).consentState());
    }
}
