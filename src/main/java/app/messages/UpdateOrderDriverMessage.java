/*
 * Bundles an order update: a required Order plus an optional passenger session, rating, taximeter,
 * generation counter and applied coupon. writeTo emits id 403 in field 1, then the order in field
 * 2 and each optional field that is present under tags 3, 4, 5, 7 and 8; tag 6 is not used.
 * readField maps those tags back onto the public fields. appendFields prints them in the same
 * order, with an asterisk on order, the only field isInitialized checks.
 */
package app.messages;

import app.helper.MessageWriter;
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

public final class UpdateOrderDriverMessage implements Message2 {
    public Order order;
    public PassengerSession passengerSession;
    public Rating byDriver;
    public Taximeter taximeter;
    /**
     * Primitive, so 0 means unset: writeTo omits it, and a read without tag 7 leaves it at 0.
     */
    public long generation;
    public BaseCoupon appliedCoupon;

    @Override
    public final boolean isInitialized() {
        return this.order != null;
    }

    @Override
    public final int getId() {
        return 403;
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
        // Any target class other than this one is rejected before output starts.
        if (type != null && !type.equals(UpdateOrderDriverMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateOrderDriverMessage.class), " does not extends ", String.valueOf(type)));
        }
        // The id is written before the order check, so a null order throws with field 1 already in
        // the writer.
        out.writeInt(1, 403);
        if (type == null || type.equals(UpdateOrderDriverMessage.class)) {
            type = null;
        }
        if (type != null) {
            return;
        }
        if (this.order != null) {
            out.writeMessage(2, writeType, writeType ? Order.class : null, this.order);
        } else {
            throw new MissingFieldException("UpdateOrderDriverMessage", "order");
        }
        // Optional nested messages are written only when present, and writeType decides whether
        // their class is passed to the writer.
        if (this.passengerSession != null) {
            out.writeMessage(3, writeType, writeType ? PassengerSession.class : null, this.passengerSession);
        }
        if (this.byDriver != null) {
            out.writeMessage(4, writeType, writeType ? Rating.class : null, this.byDriver);
        }
        if (this.taximeter != null) {
            out.writeMessage(5, writeType, writeType ? Taximeter.class : null, this.taximeter);
        }
        // A generation of 0 cannot be told apart from no generation on the wire.
        if (this.generation != 0) {
            out.writeLong(7, this.generation);
        }
        if (this.appliedCoupon != null) {
            out.writeMessage(8, writeType, writeType ? BaseCoupon.class : null, this.appliedCoupon);
        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider stateProvider) {
        out.writeText("UpdateOrderDriverMessage{");
        if (stateProvider.isReady()) {
            out.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(out, stateProvider);
        printer.printMessage(2, "order*", this.order);
        printer.printMessage(3, "passengerSession", this.passengerSession);
        printer.printMessage(4, "byDriver", this.byDriver);
        printer.printMessage(5, "taximeter", this.taximeter);
        // generation prints through printValue, which takes the value first and the tag second.
        printer.printValue(this.generation, 7, "generation");
        printer.printMessage(8, "appliedCoupon", this.appliedCoupon);
        out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel extensions, int tag) throws MessageException {
        switch (tag) {
            case 2: {
                // Each tag assigns its field, so a repeated tag keeps only the last value read.
                this.order = (Order) input.readMessage(extensions);
                return true;
            }
            case 3: {
                this.passengerSession = (PassengerSession) input.readMessage(extensions);
                return true;
            }
            case 4: {
                this.byDriver = (Rating) input.readMessage(extensions);
                return true;
            }
            case 5: {
                this.taximeter = (Taximeter) input.readMessage(extensions);
                return true;
            }
            case 7: {
                this.generation = input.readLong();
                return true;
            }
            case 8: {
                this.appliedCoupon = (BaseCoupon) input.readMessage(extensions);
                return true;
            }
        }
        // Unknown tags, including 6, return false.
        return false;
    }

    @Override
    public final String toString() {
        // Formatting is delegated to a MessageFormatter built with mode 10 and rendered by
        // Logger.format.
        MessageFormatter action = new MessageFormatter(this, 10);
        int printMode = MessageSupport.printMode;
        return Logger.format(action);
    }
}
