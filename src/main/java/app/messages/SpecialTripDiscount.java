/*
 * A trip discount given as an amount (long, tag 2) and a percentage (double, tag 3). Neither is
 * required, so isInitialized is always true. writeTo emits the header for id 299 and skips any
 * field equal to zero. Because the fields default to zero, reading such a message into a new
 * instance yields the same values. readField sets each field from its tag and returns false for
 * any other tag.
 */
package app.messages;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import java.io.IOException;

public final class SpecialTripDiscount implements Message2 {
    public long discountAmount;
    public double discountPercent;

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final int getId() {
        return 299;
    }

    @Override
    public final void readFrom(MessageReader r, ExpandablePanel m) throws MessageException {
        MessageSupport.readFrom(this, r, m);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder indent) {
        MessageSupport.appendTo(this, indent);
        return indent;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean inner, Class messageClass) throws IOException {
        if (messageClass == null || messageClass.equals(SpecialTripDiscount.class)) {
            messageClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(SpecialTripDiscount.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeHeader(1, 299);
        if (messageClass == null) {
            // Zero counts as absent: a discountAmount of 0 writes no tag 2, and a message with
            // both fields at zero holds only the header.
            if (this.discountAmount != 0L) {
                writer.writeLong(2, this.discountAmount);
            }
            // -0.0 compares equal to 0.0 and is skipped as well, while NaN compares unequal and is
            // written.
            if (this.discountPercent != 0.0) {
                writer.writeDouble(3, this.discountPercent);
            }
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider s) {
        builder.writeText("SpecialTripDiscount{");
        if (s.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter p = new TextFieldPrinter(builder, s);
            // Both values print without a star, since neither is required on write.
            p.printValue(this.discountAmount, 2, "discountAmount");
            p.printValue(this.discountPercent, 3, "discountPercent");
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) throws MessageException {
        switch (tag) {
            case 2: {
                // A repeated tag overwrites, so the last value read is kept.
                this.discountAmount = ((MessageReader) r).readLong();
                break;
            }
            case 3: {
                this.discountPercent = ((MessageReader) r).readDouble();
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        MessageBuilder builder = new MessageBuilder();
        // The default state provider is used here, unlike toString in the other messages, which
        // goes through Logger.format.
        describeTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
