package order.create;

import itemlist.TaskAction;

import io.reactivex.rxjava3.disposables.Disposable;

import app.booking3.BookingPresenter;
import app.trip.SortKey;


import java.util.Set;
import java.util.function.Consumer;

/**
 * kind 0 checks location settings before it runs an action; kind 2 (the one-argument form) follows
 * the order stream's states after a cancel; any other kind passes a sort selection on.
 */
public final class CreateOrderCallbackConsumer implements Consumer, io.reactivex.rxjava3.functions.Consumer {

    public final BookingPresenter presenter;

    public final int kind;

    public CreateOrderCallbackConsumer(BookingPresenter bookingPresenter, int kind) {
        this.kind = kind;
        this.presenter = bookingPresenter;
    }

    /** The states of the booking's order stream after a confirmed cancel (kind 2). */
    public CreateOrderCallbackConsumer(BookingPresenter bookingPresenter) {
        this(bookingPresenter, 2);
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object obj) {
        BookingPresenter bookingPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                // The action is stored as pending; the location-services request result is then
                // sent through CreateOrderEventConsumer kind 5.
                bookingPresenter.pendingAction = (Runnable) obj;
                bookingPresenter.disposables.addAll(new Disposable[]{bookingPresenter.cancelInfo.checkLocationPermissions().doOnComplete(new TaskAction(13, bookingPresenter, (Runnable) obj)).subscribe(new CreateOrderEventConsumer(bookingPresenter, 5))});
                return;
            case 2:
                // Once the order's creation is cancelled the drivers are searched again, as the
                // order stream does for its own cancel.
                if (((Set) obj).contains("STATE_CREATE_ORDER_CANCELED")) {
                    bookingPresenter.streamController.researchDrivers();
                }
                return;
            default:
                bookingPresenter.setOrderData(((SortKey) obj).primary);
                return;
        }
    }
}
