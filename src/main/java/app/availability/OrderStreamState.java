package app.availability;

import app.dispatch3.BaseFlow;

import app.checkout.flow.ErrorReporter;
import app.checkout.flow.PickupTimeValidator;

import app.messages.OrderDetails;

import app.pickup.PickupWaypointStates;

import app.region.RegionObservables;

import app.session2.DismissHandler;

import app.taxi.form.FormStateValidator;

import checkout.OrderStateCombiner;

import io.reactivex.rxjava3.core.Observable;

/**
 * Holds the order form states that the order stream is combined from.
 */
public final class OrderStreamState extends BaseFlow {

    public final RegionObservables waypointStates;
    public final RegionObservables routeStates;
    public final RegionObservables passengerStates;
    public final RegionObservables tripStates;
    public final RegionObservables orderFormStates;
    public final RegionObservables timeValidator;
    public final RegionObservables paymentStates;
    public final RegionObservables scheduleStates;
    public final RegionObservables driverStates;
    public final RegionObservables cardStates;
    public final RegionObservables extraStates;
    public final ErrorReporter errorReporter;
    public final Observable dataStream;

    public OrderStreamState(PickupWaypointStates waypointStates, FormStateValidator routeStates, FormStateValidator passengerStates, FormStateValidator tripStates, FormStateValidator orderFormStates, PickupTimeValidator timeValidator, FormStateValidator paymentStates, FormStateValidator scheduleStates, FormStateValidator driverStates, FormStateValidator cardStates, FormStateValidator extraStates, ErrorReporter errorReporter, Observable dataStream) {
        super(1);
        this.waypointStates = waypointStates;
        this.routeStates = routeStates;
        this.passengerStates = passengerStates;
        this.tripStates = tripStates;
        this.orderFormStates = orderFormStates;
        this.timeValidator = timeValidator;
        this.paymentStates = paymentStates;
        this.scheduleStates = scheduleStates;
        this.driverStates = driverStates;
        this.cardStates = cardStates;
        this.extraStates = extraStates;
        this.errorReporter = errorReporter;
        this.dataStream = dataStream;
    }

    /**
     * Every combined order counts as new, so each one goes on to the tariff check.
     */
    @Override
    public final boolean hasChanged(Object a, Object b) {
        return true;
    }

    @Override
    public final Observable buildStream(Object data) {
        return Observable.just((OrderDetails) data).doOnComplete(new DismissHandler(this, 24));
    }

    /**
     * The order's first stage from the seven first fields (pickup, drop-offs, passengers, service
     * class, payment methods, pickup time, payment gateways), as OrderStateCombiner builds it.
     */
    public final Object combine(Object pickup, Object dropoffs, Object passengers, Object serviceClass,
            Object paymentMethods, Object pickupTime, Object paymentGatewayIds) {
        return new OrderStateCombiner(this).apply(pickup, dropoffs, passengers, serviceClass,
                paymentMethods, pickupTime, paymentGatewayIds);
    }

    /** The order's second stage: adds the notes, taxi options, documents and wallet merchants. */
    public final Object combine(Object order, Object notes, Object options, Object documents, Object merchantIds) {
        return new OrderStateCombiner(this).apply(order, notes, options, documents, merchantIds);
    }
}
