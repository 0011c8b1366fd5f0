/*
 * Serves the trip action row in three roles over one DriverStatus: as a Predicate it lets a value
 * through only when cancel or report is allowed, as a Function it turns any value into the
 * matching order event, and as a Binder it fills the row's label and two optional text lines. The
 * label text comes from the coupon details of the session's resolved ride type.
 */
package app.passenger.view;

import app.coupons.CouponDetails;
import app.passenger.ui.LazyViewHolder2;
import app.ride.RideSession;
import app.screen3.OrderEvent;
import app.screen3.OrderEventMessage;
import app.util4.CollectionUtils;
import app.widget.TextViewWidget;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import sectionlist.Binder;
import sectionlist.ChangeSink;

public final class TripActionsBinder implements Predicate, Function, Binder {
    public final DriverStatus presenter;

    public TripActionsBinder(DriverStatus driverStatus) {
        this.presenter = driverStatus;
    }

    @Override
    public Object apply(Object value) {
        // The incoming value is ignored; canCancel is checked first, so when cancel and report are
        // both allowed the event is CANCEL_ORDER.
        return new OrderEventMessage(this.presenter.canCancel ? OrderEvent.CANCEL_ORDER : OrderEvent.REPORT_PROBLEM, null);
    }

    @Override
    public void bind(Object item, ChangeSink changeSink) {
        String cancelLabel;
        ClientHolder clientHolder = (ClientHolder) item;
        ClientFactory clientFactory = (ClientFactory) changeSink;
        DriverStatus driverStatus = this.presenter;
        RideSession rideSession = (RideSession) driverStatus.pickupField.rideSession;
        CouponDetails couponDetails = rideSession.resolveRideType(null);
        long time = clientHolder.time;
        LoginController loginController = clientHolder.kind;
        // A time of -1 selects the plain labels; any other value is converted and formatted so the
        // label can carry it.
        if (time != -1) {
            // The raw time goes through the presenter's converter before the session provider's
            // formatter turns it into text.
            long converted = driverStatus.converter.convert(time);
            String format = rideSession.getProvider().formatter.format(Long.valueOf(converted));
            // Ordinal 0 picks the cancel label, 1 the report label and 2 the share label; any
            // other ordinal leaves the label null.
            int ordinal = loginController.ordinal();
            if (ordinal == 0) {
                cancelLabel = couponDetails.cancelWithTime(format);
            } else if (ordinal != 1) {
                cancelLabel = ordinal != 2 ? null : couponDetails.shareWithTime(format);
            } else {
                cancelLabel = couponDetails.reportWithTime(format);
            }
        } else {
            // The same ordinal mapping as the timed branch, without a time argument.
            int ordinal = loginController.ordinal();
            if (ordinal == 0) {
                cancelLabel = couponDetails.cancelLabel();
            } else if (ordinal != 1) {
                cancelLabel = ordinal != 2 ? null : couponDetails.shareLabel();
            } else {
                cancelLabel = couponDetails.reportLabel();
            }
        }
        LazyViewHolder2 tripTotalViewHolder = (LazyViewHolder2) clientFactory;
        ((TextViewWidget) tripTotalViewHolder.lazyFirst.getValue()).setValue(cancelLabel);
        String primaryText = clientHolder.primaryText;
        ((TextViewWidget) tripTotalViewHolder.lazySecond.getValue()).setValue(primaryText);
        ((TextViewWidget) tripTotalViewHolder.lazySecond.getValue()).setVisible(CollectionUtils.hasText(primaryText));
        String secondaryText = clientHolder.secondaryText;
        ((TextViewWidget) tripTotalViewHolder.lazyThird.getValue()).setValue(secondaryText);
        ((TextViewWidget) tripTotalViewHolder.lazyThird.getValue()).setVisible(CollectionUtils.hasText(secondaryText));
    }

    @Override
    public boolean test(Object value) {
        DriverStatus driverStatus = this.presenter;
        return driverStatus.canCancel || driverStatus.canReport;
    }
}
