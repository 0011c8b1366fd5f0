/*
 * List item describing one trip action, built from a TripActionType. The constructor picks an icon
 * name and a label from CouponDetails by the action's ordinal and gives CANCEL_TRIP the error
 * style. For a coupon change carrying a DeliveryRecord, it also formats a price note. For diffing,
 * items match by note, and their content matches by action type.
 */
package app.passenger.ui2;

import app.coupons.CouponDetails;
import app.delivery.DeliveryRecord;
import app.format.MeasureFormatter;
import app.format.NumberFormatter;
import app.presenter.state.TripActionType;

import java.util.Objects;

import sectionlist.DiffableItem;

import ui.contract.MessageStyle;

import app.sdk.util.TaskConverter;

public final class ServiceNoteItem extends DiffableItem {
    public final String iconName;
    public final String label;
    public final MessageStyle priority;
    public final String note;
    public final TripActionType status;

    public ServiceNoteItem(TripActionType tripActionType, Object obj, CouponDetails couponDetails, NumberFormatter numberFormatter, MeasureFormatter measureFormatter) {
        this.status = tripActionType;
        // Ordinals 0 and 1 keep this coupon icon.
        String icon = "IC_COUPON_SMALL";
        // Both switches follow TripActionType declaration order; ordinals above 4 leave the icon
        // and the label null.
        switch (tripActionType.ordinal()) {
            case 0:
            case 1:
                break;
            case 2:
                icon = "IC_INFO";
                break;
            case 3:
                icon = "IC_ROUTE";
                break;
            case 4:
                icon = "CROSS";
                break;
            default:
                icon = null;
                break;
        }
        this.iconName = icon;
        switch (tripActionType.ordinal()) {
            case 0:
                this.label = couponDetails.applyCouponTitle();
                break;
            case 1:
                this.label = couponDetails.changeCouponTitle();
                break;
            case 2:
                this.label = couponDetails.tripInfoTitle();
                break;
            case 3:
                this.label = couponDetails.routeTitle();
                break;
            case 4:
                this.label = couponDetails.cancelTripTitle();
                break;
            default:
                this.label = null;
                break;
        }
        this.priority = tripActionType != TripActionType.CANCEL_TRIP ? MessageStyle.NORMAL : MessageStyle.ERROR;
        String noteText = null;
        // Any other action, or a payload that is not a DeliveryRecord, leaves the note null.
        if (tripActionType == TripActionType.CHANGE_COUPON && (obj instanceof DeliveryRecord)) {
            DeliveryRecord deliveryRecord = (DeliveryRecord) obj;
            noteText = TaskConverter.INSTANCE.resolveText(measureFormatter, numberFormatter, deliveryRecord.amount, deliveryRecord.quantity);
            if (deliveryRecord.extraAmount != null) {
                // With an extra amount, the plain price text becomes the first argument of
                // discountedPriceText, and the extra amount as formatted by formatSigned is the
                // second.
                noteText = couponDetails.discountedPriceText(noteText, measureFormatter.formatSigned(deliveryRecord.extraAmount, false));
            }
        }
        this.note = noteText;
    }

    @Override
    public final boolean compareItem(DiffableItem diffableItem) {
        // Two null notes are equal, so every item without a note matches every other as the same
        // item, and compareContent then tells them apart by action type.
        return Objects.equals(this.note, ((ServiceNoteItem) diffableItem).note);
    }

    @Override
    public final boolean compareContent(DiffableItem diffableItem) {
        return this.status == ((ServiceNoteItem) diffableItem).status;
    }
}
