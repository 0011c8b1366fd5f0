package app.review;

import app.camera.ConsentState;

import io.reactivex.rxjava3.core.Completable;

/**
 * The store review of the order graph (its ConsentState): the review counters' preferences and
 * the request for a store review after a rating.
 */
public final class ReviewService {
    public final ConsentState review;
    /** The preferences the review counters are kept in (the review's fourth slot, a PreferenceStore). */
    public final Object preferences;

    public ReviewService(ConsentState review) {
        this.review = review;
        this.preferences = review.fourth;
    }

    /** Asks for a store review when the rating reaches the threshold (ConsentState.maybeRequestReview). */
    public final Completable submitRating(int rating, int defaultThreshold, String trigger) {
        return this.review.maybeRequestReview(rating, defaultThreshold, trigger);
    }
}
