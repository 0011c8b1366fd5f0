package app.booking2;

import app.coupons.CouponDetails;
import app.items.WalletSelectionPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import trips.TripListView;

/**
 * What a tapped list row does, chosen by kind. Kind 20: the trip list's row; the tapped trip goes
 * to the list's trip clicks, which the trip list presenter takes as SELECT_TRIP.
 */
public final class DetailsAction implements Consumer {
    public final int kind;
    public final WalletSelectionPresenter presenter;
    public final CouponDetails details;

    public DetailsAction(int kind, WalletSelectionPresenter presenter, CouponDetails details) {
        this.kind = kind;
        this.presenter = presenter;
        this.details = details;
    }

    @Override
    public final void accept(Object item) {
        switch (this.kind) {
            case 20:
                ((TripListView) this.presenter.view).tripList.tripClicks.onNext(item);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
