/*
 * Wire message 1121 for one part of a fee, the kind ApiFee holds in its field 3 list: writeTo
 * writes only the fields that are set, readField sets one field per call, and appendTo prints a
 * debug text. No field is required, so a null field never stops writeTo.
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

/**
 * One value of a fee: a fixed amount, a percent, and the payment method it applies to; all optional.
 */
public final class ApiFeeValue implements Message2 {

    public Long amount;
    public Double percent;
    public PaymentMethodType paymentMethodType;

    public ApiFeeValue() {
    }

    @Override
    public boolean isInitialized() {
        // Always true: a value with every field null writes just its header.
        return true;
    }

    @Override
    public int getId() {
        return 1121;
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
        // ApiFeeValue is final, so only null or ApiFeeValue itself is accepted as the type filter.
        if (class2 != null && !class2.equals(ApiFeeValue.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApiFeeValue.class), " does not extends ", String.valueOf(class2)));
        }
        writer.writeHeader(1, 1121);
        // Boxed types let null mean absent, so an amount of 0 or a percent of 0.0 that is set is
        // still written, unlike the zero floats of ApiGeoLocation.
        if (amount != null) {
            writer.writeLong(2, amount);
        }
        if (percent != null) {
            writer.writeDouble(3, percent);
        }
        if (paymentMethodType != null) {
            // The enum goes out as its code, which readField's case 4 maps back to the constant.
            writer.writeEnum(4, paymentMethodType.code);
        }
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiFeeValue{");
        // When the provider reports ready, the fields are skipped and the text ends as
        // "ApiFeeValue{..}".
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fBuilder = new TextFieldPrinter(builder, provider);
            fBuilder.printField(amount, 2, "amount");
            fBuilder.printField(percent, 3, "percent");
            fBuilder.printField(paymentMethodType, 4, "paymentMethodType");
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                amount = reader.readLong();
                return true;
            case 3:
                percent = reader.readDouble();
                return true;
            case 4:
                // Cleared before reading, so an unknown code in a repeated field 4 drops the
                // method type read before it; with no break, the last constant with a matching
                // code wins.
                paymentMethodType = null;
                int paymentMethodTypeCode = reader.readInt();
                // An unknown code leaves the field null.
                for (PaymentMethodType value : PaymentMethodType.values()) {
                    if (value.code == paymentMethodTypeCode) {
                        paymentMethodType = value;
                    }
                }
                return true;
            default:
                // Any other number is left to the caller, signalled by false, and no field
                // changes.
                return false;
        }
    }

    public String toString() {
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(new ToStringAdapter(18, this));
    }
}
