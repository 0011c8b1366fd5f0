/*
 * Money is message 1119. It holds a required Long amount under field 2, a required Currency2 under
 * field 3 sent as its integer code, and an optional formattedName string under field 4. readField
 * fills these from the wire. writeTo emits them after the header and enforces the two required
 * ones. appendTo prints them with the required ones starred. Field number 1 is not used.
 */
package app.payment2;

import adapter.ToStringAdapter;
import java.io.IOException;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import render.TextRenderer;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.helper.MessageWriter;

public final class Money implements Message2 {

    /**
     * amount is a boxed Long so that null can mean "not received"; isInitialized and writeTo both
     * depend on that.
     */
    public Long amount;
    public Currency2 currency;
    public String formattedName;

    public Money() {
    }

    @Override
    public boolean isInitialized() {
        // Both amount and currency must be set. formattedName alone never makes the message
        // initialized.
        return amount != null && currency != null;
    }

    @Override
    public int getId() {
        return 1119;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel eRegistry) throws MessageException {
        MessageSupport.mergeFrom(this, input, eRegistry);
    }

    @Override
    public MessageBuilder encode(MessageBuilder builder) {
        MessageSupport.encodeTo(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean nested, Class class2) throws IOException {
        if (class2 != null && !class2.equals(Money.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Money.class), " does not extends ", String.valueOf(class2)));
        }
        writer.writeHeader(1, 1119);
        if (class2 == null || class2.equals(Money.class)) {
            class2 = null;
        }

        if (class2 == null) {
            // Required fields are checked in order, so a missing currency is reported only after
            // amount has been written.
            if (amount == null) {
                throw new MissingFieldException("ApiMoney", "amount");
            }
            writer.writeLong(2, amount);
            if (currency == null) {
                throw new MissingFieldException("ApiMoney", "currency");
            }
            // currency goes out as its code and comes back in through Currency2.fromCode.
            writer.writeInt(3, currency.code);
            if (formattedName != null) {
                writer.writeString(4, formattedName);
            }
        }
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiMoney{");
        // A ready provider collapses the body to "..}".
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fBuilder = new TextFieldPrinter(builder, provider);
            fBuilder.printField(amount, 2, "amount*");
            fBuilder.printField(currency, 3, "currency*");
            fBuilder.printString(4, "formattedName", formattedName);
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        // Field 1 is not handled here; like any other unknown number, it returns false.
        switch (fieldId) {
            case 2:
                amount = reader.readLong();
                return true;
            case 3:
                currency = Currency2.fromCode(reader.readInt());
                return true;
            case 4:
                formattedName = reader.readString();
                return true;
            default:
                return false;
        }
    }

    public String toString() {
        ToStringAdapter adapter = new ToStringAdapter(29, this);
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(adapter);
    }
}
