/*
 * Row model for one PaymentOperation. The constructor works out the icon name, date text, signed
 * amount text, a MessageStyle status and a cancellable flag up front, so RowBinder only copies
 * them onto views. Diffing treats any two ItemRows as the same item and compares content by the
 * payment's order.
 */
package ui.rows;

import app.payment.model.OperationType;
import app.payment.model.PaymentOperation;
import app.messages.CardType;
import app.messages.TransactionType;

import ui.contract.MessageStyle;

import app.format.DateFormats;
import app.format.MeasureFormatter;

import java.util.Objects;

import sectionlist.Diffable;

public final class ItemRow implements Diffable {
    public final PaymentOperation payment;
    public final String dateText;
    public final String amountText;
    public final MessageStyle status;
    public final String iconName;
    public final boolean cancellable;

    public ItemRow(
            PaymentOperation payment,
            DateFormats dateFormats,
            MeasureFormatter measureFormatter
    ) {
        this.payment = payment;

        OperationType type = payment.operationType;
        String iconName;

        // Ordinals 1 to 3 pick specific icons and every other ordinal uses IC_SECURE, so the icon
        // name is never null; RowBinder resolves it without a null check.
        switch (type.ordinal()) {
            case 1:
                iconName = "IC_PLUS_SMALL";
                break;

            case 2:
                iconName = "IC_ARROW_RIGHT_SMALL";
                break;

            case 3:
                iconName = "IC_ALERT_SMALL";
                break;

            default:
                iconName = "IC_SECURE";
                break;
        }

        this.iconName = iconName;

        this.dateText = dateFormats.dateTimeLongDayFormat.format(payment.timestamp);

        // Only AUTHORIZATION rows are not cancellable; RowBinder feeds this flag to the date
        // view's enabled state.
        this.cancellable = type != OperationType.AUTHORIZATION;

        boolean isCredit = payment.paymentMethod == CardType.CREDIT;

        // isCredit is true only for CardType.CREDIT and goes to formatSigned together with
        // payment.card.
        this.amountText =
                measureFormatter.formatSigned(payment.card, isCredit);

        MessageStyle status;

        // ORDER_CHARGE rows always show NORMAL whatever the method; otherwise method ordinal 0
        // gives SUCCESS, 1 gives ERROR, and any other gives NORMAL.
        if (payment.amount == TransactionType.ORDER_CHARGE) {
            status = MessageStyle.NORMAL;
        } else {
            switch (payment.paymentMethod.ordinal()) {
                case 0:
                    status = MessageStyle.SUCCESS;
                    break;
                case 1:
                    status = MessageStyle.ERROR;
                    break;
                default:
                    status = MessageStyle.NORMAL;
                    break;
            }
        }

        this.status = status;
    }

    @Override
    public final Object getPayload() {
        return RowType.ITEM;
    }

    @Override
    public final boolean isSameItem(Diffable diffable) {
        // Every ItemRow counts as the same item as any other, so a change is found only through
        // isSameContent.
        return diffable instanceof ItemRow;
    }

    @Override
    public final boolean isSameContent(Diffable diffable) {
        // Content equality rests on payment.order alone, compared null-safely with Objects.equals.
        return diffable instanceof ItemRow
                && Objects.equals(
                payment.order,
                ((ItemRow) diffable).payment.order
        );
    }
}
