package app.permissions;

import app.action.RequestAction;
import app.contacts.ContactSource;
import app.coupons.CouponDetails;
import app.delivery.DeliveryRecord;
import app.format.MeasureFormatter;
import app.format.NumberFormatter;
import app.icons.IconResolver;
import app.observers.ButtonModel;
import app.observers.ButtonStyle;
import app.payment3.Address2;
import app.plural.PluralRules;
import app.request.ActionFactory;
import app.request.ResolvedRequest;
import app.request.SimpleRequest;
import app.request.SimpleRequestBuilder;
import app.request.TitledItem;
import app.ride.RideSession;
import app.sdk.util.TaskConverter;
import java.util.Collections;


/**
 * Dialogs the screens build from what their events carry: the notice that an order was cancelled
 * by the service (the cancel screen, ScreenDelegate render 5) and the profile screen's referral
 * success dialog.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /**
     * @param label the notice's text; null shows the order's address (its formatted line, else its
     *              street) under the cancelled message
     */
    public static SimpleRequest resolve(RideSession session, Address2 address, Object onConfirm, String label) {
        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
        builder.title = session.getProfile().getCancelledMessage();
        if (label == null && address != null) {
            label = address.formattedAddress != null ? address.formattedAddress : address.street;
        }
        builder.label = label;
        builder.setMainAction(() -> onConfirm, session.getProfile().okText());
        return builder.build();
    }

    /**
     * The order details screen's notice that its order was cancelled: the cancelled title and the
     * reason; OK sends onConfirm, and when the order may be placed again (and onRecreate is given)
     * a second button sends onRecreate.
     */
    public static SimpleRequest buildCancelRequest(RideSession session, app.presenter.state.OrderCancellationInfo info, Object onConfirm, Object onRecreate) {
        CouponDetails texts = session.resolveRideType(null);
        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
        builder.title = texts.orderCancelledTitle();
        builder.label = info.reason;
        builder.setMainAction(() -> onConfirm, session.strings().okText());
        if (info.canRecreate && onRecreate != null) {
            builder.addSecondaryAction(() -> onRecreate, texts.recreateOrderText());
        }
        return builder.build();
    }

    /**
     * The referral success dialog (SHOW_REFERRAL_CODE_SUCCESS): the joined title and message, then
     * the coupon the referral gave (its amount, or its percentage) and the days it stays valid,
     * counted from now; one OK button that also dismisses.
     */
    public static TitledItem buildDialog(DeliveryRecord record, CouponDetails coupons, ContactSource strings,
                                         MeasureFormatter money, NumberFormatter numbers, PluralRules plurals,
                                         IconResolver icons, java.util.function.Supplier okFactory, long now) {
        StringBuilder message = new StringBuilder(coupons.referralJoinedMessage());
        String value = null;
        if (record.amount != null) {
            value = money.formatWithUnit(record.amount);
        } else if (record.quantity > 0) {
            value = numbers.formatPercent(record.quantity);
        }
        if (value != null) {
            message.append('\n').append(value);
        }
        Long days = TaskConverter.INSTANCE.remainingDays(record, now);
        if (days != null) {
            message.append('\n').append(coupons.expiresIn(numbers.formatLong(days) + strings.daySuffix()));
        }
        RequestAction ok = new RequestAction(okFactory, new ButtonModel(strings.okButton(), ButtonStyle.PRIMARY));
        return new ResolvedRequest(icons.resolveIcon("IC_SUCCESS"), coupons.referralJoinedTitle(), message.toString(), null,
                new java.util.ArrayList<>(Collections.singletonList(ok)), ok); // a list the dialog appends its close action to
    }

    /**
     * How the order stands with payment, as the paid status shows it (its kind code): 0 paid or
     * not yet due (the payment method is shown), 1 free (a final cost of zero), 2 not paid (the
     * trip finished unpaid or money is left to pay).
     */
    public static int paymentState(app.trips.Order order) {
        app.payment3.Money cost = order.finalCost();
        if (cost != null && cost.amount != null && cost.amount == 0L) {
            return 1;
        }
        app.payment3.Money remaining = order.remainingCost();
        if (order.status() == app.messages.OrderStatus.FINISHED_UNPAID || (remaining != null && remaining.amount != null && remaining.amount > 0L)) {
            return 2;
        }
        return 0;
    }
}
