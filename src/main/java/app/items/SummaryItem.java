/*
 * Builds a list row for a payment option, choosing its icon, title and formatted value by the
 * option kind's ordinal. It also supplies the two comparisons that the list diff uses.
 */
package app.items;

import app.format.MeasureFormatter;
import app.format.NumberFormatter;

import app.payment3.Money;

import app.presenter.state.PaymentOptionType;

import sectionlist.DiffableItem;

import java.util.Objects;

import app.coupons.CouponDetails;

import app.stops.StopLabels;

public final class SummaryItem extends DiffableItem {
    public final PaymentOptionType kind;
    public final String iconName;
    public final String title;
    public final String value;

    public SummaryItem(PaymentOptionType type, Object value, StopLabels rideStatusStrings, CouponDetails paymentActionStrings, NumberFormatter formatter, MeasureFormatter measureFormatter) {
        this.kind = type;
        // Ordinals 0 to 3 get an icon and any other kind gets null, as do the title and value for
        // kinds not handled.
        this.iconName = switch (type.ordinal()) {
            case 0 -> "IC_CARD_SMALL";
            case 1 -> "IC_COINS";
            case 2 -> "IC_ROUND_ARROW";
            case 3 -> "IC_HISTORY";
            default -> null;
        };
        int ordinal = type.ordinal();
        // Ordinal 2 has an icon but no title.
        this.title = ordinal != 0 ? ordinal != 1 ? ordinal != 3 ? null : rideStatusStrings.historyTitle() : paymentActionStrings.coinsTitle() : paymentActionStrings.cardTitle();
        int ordinal2 = type.ordinal();
        String str;
        // The value must match the kind: a String for 0, a Double for 1 and Money for 2. For 1,
        // zero shows the zero-amount text instead of a percent. Ordinal 3 shows no value.
        if (ordinal2 == 0) {
            str = (String) value;
        } else if (ordinal2 != 1) {
            str = ordinal2 != 2 ? null : measureFormatter.formatWithUnit((Money) value);
        } else {
            double doubleValue = (Double) value;
            str = doubleValue != 0.0d ? formatter.formatPercent(doubleValue) : paymentActionStrings.zeroAmountText();
        }
        this.value = str;
    }

    @Override // sectionlist.DiffableItem
    public final boolean compareItem(DiffableItem other) {
        // Item identity is the formatted value text, while content equality below compares the
        // kind.
        return (other instanceof SummaryItem) && Objects.equals(this.value, ((SummaryItem) other).value);
    }

    @Override // sectionlist.DiffableItem
    public final boolean compareContent(DiffableItem other) {
        return (other instanceof SummaryItem) && this.kind == ((SummaryItem) other).kind;
    }
}
