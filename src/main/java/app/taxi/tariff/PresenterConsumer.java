/*
 * Receives stream values for a TaxiOrderPresenter and publishes them as screen state. Kind 0
 * publishes a DocumentImage as the service image, and any other kind turns an optional
 * RouteEstimator into an estimated cost. TaxiOrderPresenter.onAttach subscribes kind 0 to its
 * service image Single and kind 1 to its tariff change stream.
 */
package app.taxi.tariff;

import app.documents.DocumentImage;
import app.presenter.state.PaymentMethodInfo;
import app.presenter.state.ServiceState;
import app.route.estimate.RouteEstimate;
import app.route.estimate.RouteEstimator;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

public final class PresenterConsumer implements Consumer {
    /**
     * 0 selects the service image path; every other value selects the cost estimate path.
     */
    public final int kind;
    public final TaxiOrderPresenter presenter;

    public PresenterConsumer(TaxiOrderPresenter taxiOrderPresenter, int i) {
        this.kind = i;
        this.presenter = taxiOrderPresenter;
    }

    private void showEstimationCost(Object obj) {
        // The value must be an Optional; an empty Optional yields a null estimator and thus no
        // estimate.
        RouteEstimator routeEstimator = (RouteEstimator) ((Optional) obj).orElse(null);
        // The estimate is skipped when there is no estimator or the brand setting has cost display
        // off; otherwise it covers the presenter's order key and the fares of all its tariffs.
        RouteEstimate estimate = (routeEstimator == null || !this.presenter.costVisible) ? null : routeEstimator.estimateRoute(this.presenter.orderKey, this.presenter.allFares);
        // A missing estimate is still published, with a null payload, so every emission reaches
        // SHOW_ESTIMATION_COST.
        this.presenter.publish(ServiceState.SHOW_ESTIMATION_COST, estimate != null ? new PaymentMethodInfo(estimate.estimateType, estimate.price, estimate.fixedPrice) : null);
    }

    private void showServiceImage(Object obj) {
        this.presenter.publish(ServiceState.SHOW_SERVICE_IMAGE, (DocumentImage) obj);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                showServiceImage(obj);
                return;
            default:
                showEstimationCost(obj);
                return;
        }
    }
}
