/*
 * Wire message 1120 for a fee on a payment: writeTo emits the header and then the set fields in
 * number order, readField fills one field per call, and appendTo prints a debug text with the
 * required field starred. mergeFrom and encode hand the message to MessageSupport. Type must be
 * set before writing; values and name may stay null and are then skipped.
 */
package app.payment2;

import adapter.ToStringAdapter;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import render.TextRenderer;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.helper.MessageWriter;
import app.payment3.FeeType;
import java.util.ArrayList;

/**
 * A fee on a payment: its type (required), the values that make it up and an optional name.
 */
public final class ApiFee implements Message2 {

    public FeeType type;
    public ArrayList values;
    public String name;

    public ApiFee() {
    }

    @Override
    public boolean isInitialized() {
        // Mirrors the check in writeTo: only type is required, so a fee with no values and no name
        // still counts as initialized.
        return type != null;
    }

    @Override
    public int getId() {
        return 1120;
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
        // ApiFee is final, so only null or ApiFee itself is accepted as the type filter.
        if (class2 != null && !class2.equals(ApiFee.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApiFee.class), " does not extends ", String.valueOf(class2)));
        }
        // The header carries the message id as number 1, which is why the fields below are
        // numbered from 2.
        writer.writeHeader(1, 1120);
        if (type == null) {
            throw new MissingFieldException("ApiFee", "type");
        }
        writer.writeEnum(2, type.code);
        if (values != null) {
            // Each entry goes out as its own field 3 in list order, and an entry that is not an
            // ApiFeeValue fails the cast. The ApiFeeValue class is passed as the type filter only
            // when nested is true.
            for (Object item : values) {
                writer.writeMessage(3, nested, nested ? ApiFeeValue.class : null, (ApiFeeValue) item);
            }
        }
        if (name != null) {
            writer.writeString(4, name);
        }
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiFee{");
        // When the provider reports ready, no field is printed and the text ends as "ApiFee{..}".
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fBuilder = new TextFieldPrinter(builder, provider);
            fBuilder.printField(type, 2, "type*");
            fBuilder.printMessageList(3, "values", values);
            fBuilder.printString(4, "name", name);
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                // Cleared first, so a later field 2 with an unknown code drops a type read
                // earlier; the loop does not stop at a match, so the last constant with that code
                // wins.
                type = null;
                int typeCode = reader.readInt();
                // An unknown code leaves the field null.
                for (FeeType value : FeeType.values()) {
                    if (value.code == typeCode) {
                        type = value;
                    }
                }
                return true;
            case 3:
                // The list is made on the first field 3 only, so a fee with no values keeps null
                // and writeTo skips it; each further field 3 adds one entry.
                if (values == null) {
                    values = new ArrayList();
                }
                values.add((ApiFeeValue) reader.readMessage(registry));
                return true;
            case 4:
                name = reader.readString();
                return true;
            default:
                return false;
        }
    }

    public String toString() {
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(new ToStringAdapter(17, this));
    }
}
