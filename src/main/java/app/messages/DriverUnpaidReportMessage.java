/*
 * Reports an order together with the reason its price was rejected, and both are required. writeTo
 * emits id 407 in field 1, then the order id message and the reason's enum code. readField turns
 * the reason's integer back into a PriceRejectReason. Any missing field makes isInitialized false
 * and writeTo throw MissingFieldException.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.logging.Logger;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class DriverUnpaidReportMessage implements Message2 {
    /**
     * Written under tag 1, the same tag number the message id uses at the start of writeTo.
     */
    public EntityId orderId;
    public PriceRejectReason reason;

    @Override
    public final boolean isInitialized() {
        return this.orderId != null && this.reason != null;
    }

    @Override
    public final int getId() {
        return 407;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel extensions) throws MessageException {
        MessageSupport.mergeFrom(this, input, extensions);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder out) {
        MessageSupport.appendTo(this, out);
        return out;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean writeType, Class type) throws IOException {
        if (type != null && !type.equals(DriverUnpaidReportMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(DriverUnpaidReportMessage.class), " does not extends ", String.valueOf(type)));
        }
        // The id is written before the field checks, so a failing required field leaves a partial
        // record in the writer.
        out.writeInt(1, 407);
        if (type == null || type.equals(DriverUnpaidReportMessage.class)) {
            type = null;
        }
        if (type != null) {
            return;
        }
        if (this.orderId != null) {
            out.writeMessage(1, writeType, writeType ? EntityId.class : null, this.orderId);
        } else {
            throw new MissingFieldException("DriverUnpaidReportMessage", "orderId");
        }
        if (this.reason != null) {
            // Only the enum's numeric code is written; readField maps the number back to a
            // constant.
            out.writeEnum(2, this.reason.code);
        } else {
            throw new MissingFieldException("DriverUnpaidReportMessage", "reason");
        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider stateProvider) {
        out.writeText("DriverUnpaidReportMessage{");
        if (stateProvider.isReady()) {
            out.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(out, stateProvider);
        printer.printMessage(1, "orderId*", this.orderId);
        // The reason prints through printValue, which takes the value first and the tag second.
        printer.printValue(this.reason, 2, "reason*");
        out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel extensions, int tag) throws MessageException {
        switch (tag) {
            case 1: {
                this.orderId = (EntityId) input.readMessage(extensions);
                return true;
            }
            case 2: {
                PriceRejectReason priceRejectReason;
                // Only 1 and 2 are recognised: 1 gives WRONG_PRICE and 2 gives NO_FUNDS. Any other
                // number, including 0, sets reason to null, which makes isInitialized false and a
                // later writeTo throw for reason.
                switch (input.readInt()) {
                    case 1: {
                        priceRejectReason = PriceRejectReason.WRONG_PRICE;
                        break;
                    }
                    case 2: {
                        priceRejectReason = PriceRejectReason.NO_FUNDS;
                        break;
                    }
                    default: {
                        priceRejectReason = null;
                    }
                }
                this.reason = priceRejectReason;
                return true;
            }
        }
        // Tags other than 1 and 2 are not consumed.
        return false;
    }

    @Override
    public final String toString() {
        // Formatting goes through MessageSerializer with mode 2, the same helper type
        // DriverSubscriptionInfo uses with mode 0.
        MessageSerializer job = new MessageSerializer(this, 2);
        int printMode = MessageSupport.printMode;
        return Logger.format(job);
    }
}
