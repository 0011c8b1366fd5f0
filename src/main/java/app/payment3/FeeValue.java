/*
 * Fee entry made of a fixed amount (long, tag 1), a percent (double, tag 2) and a payment method
 * (enum code, tag 3), with message id 908. It has no parent message, so writeTo accepts only null
 * or its own class as the target. It then writes the header and each non-default field. readField
 * restores the same three tags, turning the stored integer back into a PaymentMethod. Merging and
 * serialization are delegated to MessageSupport, and toString gets its text from Logger.
 */
package app.payment3;

import java.io.IOException;
import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class FeeValue implements Message2 {
    public long amount;
    public double percent;
    public PaymentMethod paymentMethodType;

    @Override // app.message.Message2
    public boolean isInitialized() {
        return true;
    }

    @Override // app.message.Message2
    public int getId() {
        return 908;
    }

    @Override // app.message.Message2
    public boolean readField(MessageReader reader, ExpandablePanel listener, int field) throws MessageException {
        // Tags 1 and 2 fill the numeric fields; tag 3 passes the integer read to
        // PaymentMethod.fromCode. Any other tag returns false unread.
        if (field == 1) {
            this.amount = reader.readLong();
            return true;
        } else if (field == 2) {
            this.percent = reader.readDouble();
            return true;
        } else if (field != 3) {
            return false;
        } else {
            this.paymentMethodType = PaymentMethod.fromCode(reader.readInt());
            return true;
        }
    }

    @Override // app.message.Message2
    public void appendFields(MessageBuilder builder, StateProvider provider) {
        String texts;
        builder.writeText("FeeValue{");
        // A ready provider prints "..}" in place of the three values.
        if (provider.isReady()) {
            texts = "..}";
        } else {
            TextFieldPrinter TextPrinter = new TextFieldPrinter(builder, provider);
            TextPrinter.printValue(this.amount, 1, "amount");
            TextPrinter.printValue(this.percent, 2, "percent");
            TextPrinter.printValue(this.paymentMethodType, 3, "paymentMethodType");
            texts = "}";
        }
        builder.writeText(texts);
    }

    @Override // app.message.Message2
    public void mergeFrom(MessageReader in, ExpandablePanel listener) throws MessageException {
        // Reading is delegated to MessageSupport, which receives this message as the target.
        MessageSupport.mergeFrom(this, in, listener);
    }

    @Override // app.message.Message2
    public MessageBuilder serializeTo(MessageBuilder out) {
        MessageSupport.serializeTo(this, out);
        return out;
    }

    @Override
    public String toString() {
        MessageDispatcher dispatcher = new MessageDispatcher(this, 20);
        int i = MessageSupport.defaultFlags;
        return Logger.format(dispatcher);
    }

    @Override // app.message.Message2
    public void writeTo(MessageWriter out, boolean byTag, Class clazz) throws IOException {
        // Any other class is rejected. For example, writeTo(out, true, StringEntry.class) throws a
        // RuntimeException naming both classes.
        if (clazz != null && !clazz.equals(FeeValue.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(FeeValue.class), " does not extends ", String.valueOf(clazz)));
        }
        out.writeHeader(1, 908);
        // After the check above, clazz can only be null or FeeValue.class, and both map to null,
        // so this branch runs on every call that gets this far.
        if ((clazz != null && clazz.equals(FeeValue.class) ? null : clazz) == null) {
            // An amount of 0 and a percent of 0.0 are not written. On reading, an absent tag
            // leaves the field at that same default.
            if (this.amount != 0) {
                out.writeLong(1, this.amount);
            }
            if (this.percent != 0.0d) {
                out.writeDouble(2, this.percent);
            }
            if (this.paymentMethodType != null) {
                // The enum is written as its code field, the same integer readField passes to
                // fromCode.
                out.writeEnum(3, this.paymentMethodType.code);
            }
        }
    }
}
