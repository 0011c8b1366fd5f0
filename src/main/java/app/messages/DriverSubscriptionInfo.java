/*
 * Holds subscription data: a required availability flag and paid-order count, an optional next
 * billing time, and optional current and next plan descriptions. writeTo emits id 409 in field 1
 * and then fields 2 to 6 in order, throwing MissingFieldException for a missing required field.
 * readField maps the same tags back onto the public fields. appendFields prints every field
 * through TextFieldPrinter, with an asterisk on the two fields that isInitialized requires.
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

public final class DriverSubscriptionInfo implements Message2 {
    public Boolean available;
    /**
     * Zero means unset: writeTo skips it, and a read without tag 3 leaves it at 0, so an actual
     * value of 0 is never sent.
     */
    public long nextBillingAt;
    public Integer paidOrdersLeft;
    public DriverSubscriptionPlanInfo current;
    public DriverSubscriptionPlanInfo next;

    @Override
    public final boolean isInitialized() {
        return this.available != null && this.paidOrdersLeft != null;
    }

    @Override
    public final int getId() {
        return 409;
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
        // Any target other than this exact class is rejected before the id is written.
        if (type != null && !type.equals(DriverSubscriptionInfo.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(DriverSubscriptionInfo.class), " does not extends ", String.valueOf(type)));
        }
        out.writeInt(1, 409);
        if (type == null || type.equals(DriverSubscriptionInfo.class)) {
            type = null;
        }
        if (type != null) {
            return;
        }
        // Required fields are checked in field order, so a null paidOrdersLeft throws after field
        // 1, field 2 and possibly field 3 have already gone out.
        if (this.available != null) {
            out.writeBoolean(2, this.available);
        } else {
            throw new MissingFieldException("DriverSubscriptionInfo", "available");
        }
        if (this.nextBillingAt != 0) {
            out.writeLong(3, this.nextBillingAt);
        }
        if (this.paidOrdersLeft != null) {
            out.writeInt(4, this.paidOrdersLeft);
        } else {
            throw new MissingFieldException("DriverSubscriptionInfo", "paidOrdersLeft");
        }
        // Both plan descriptions are optional and share the DriverSubscriptionPlanInfo type;
        // writeType decides whether that class is passed along with each.
        if (this.current != null) {
            out.writeMessage(5, writeType, writeType ? DriverSubscriptionPlanInfo.class : null, this.current);
        }
        if (this.next != null) {
            out.writeMessage(6, writeType, writeType ? DriverSubscriptionPlanInfo.class : null, this.next);
        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider stateProvider) {
        out.writeText("DriverSubscriptionInfo{");
        // When the state provider reports ready, only the abbreviated DriverSubscriptionInfo{..}
        // is produced.
        if (stateProvider.isReady()) {
            out.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(out, stateProvider);
        // Unlike printMessage, printValue takes the value first and the tag second.
        printer.printValue(this.available, 2, "available*");
        printer.printValue(this.nextBillingAt, 3, "nextBillingAt");
        printer.printValue(this.paidOrdersLeft, 4, "paidOrdersLeft*");
        printer.printMessage(5, "current", this.current);
        printer.printMessage(6, "next", this.next);
        out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel extensions, int tag) throws MessageException {
        switch (tag) {
            case 2: {
                this.available = input.readBoolean();
                return true;
            }
            case 3: {
                this.nextBillingAt = input.readLong();
                return true;
            }
            case 4: {
                // Storing the read int in the boxed field is what makes paidOrdersLeft count as
                // set for isInitialized.
                this.paidOrdersLeft = input.readInt();
                return true;
            }
            case 5: {
                this.current = (DriverSubscriptionPlanInfo) input.readMessage(extensions);
                return true;
            }
            case 6: {
                this.next = (DriverSubscriptionPlanInfo) input.readMessage(extensions);
                return true;
            }
        }
        // Unknown tags return false and leave every field untouched.
        return false;
    }

    /**
     * The helper is created with mode 0; its meaning lies with MessageSerializer.
     */
    @Override
    public final String toString() {
        MessageSerializer job = new MessageSerializer(this, 0);
        int printMode = MessageSupport.printMode;
        return Logger.format(job);
    }
}
