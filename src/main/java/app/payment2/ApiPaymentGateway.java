/*
 * Defines a payment gateway as the client sees it: a required id and channel, plus optional keys
 * for Apple Pay and Stripe. writeTo writes fields 2, 6, 7 and 8, and readField reads back only
 * those ids. The channel is converted with its numeric code in both directions.
 */
package app.payment2;

import java.io.IOException;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApiPaymentGateway implements Message2 {
    public EntityId paymentGatewayId;

    /**
     * Required; written as code and read through PaymentChannel.fromCode.
     */
    public PaymentChannel paymentType;

    public String applePayMerchantId;

    public String stripePublishableKey;

    /** The gateway's display name and description (not read from the wire in this version). */
    public String name;

    public String description;

    public ApiPaymentGateway() {}

    @Override
    public final int getId() {
        return 1186;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, panel);
    }

    @Override
    public final MessageBuilder encode(MessageBuilder builder) {
        MessageSupport.encode(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class targetClass) throws IOException {
        // Any class other than this one throws before the type id is written. Null or this class
        // falls through to the write.
        if (targetClass != null && !targetClass.equals(ApiPaymentGateway.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApiPaymentGateway.class), " does not extends ", String.valueOf(targetClass)));
        } else {
            writer.writeTypeId(1, 1186);
            // A null type hint used in place of EntityId.class when withTypes is off.
            Class noType = null;
            targetClass = null;
            if (targetClass == null) {
                EntityId entityId = this.paymentGatewayId;
                if (entityId != null) {
                    writer.writeMessage(2, withTypes, withTypes ? EntityId.class : noType, entityId);
                } else {
                    throw new MissingFieldException("ApiPaymentGateway", "paymentGatewayId");
                }
            }
            if (targetClass == null) {
                PaymentChannel paymentChannel2 = this.paymentType;
                if (paymentChannel2 != null) {
                    // The channel goes out under field 6; field numbers 3 to 5 are not used by
                    // this message.
                    writer.writeEnum(6, paymentChannel2.code);
                } else {
                    throw new MissingFieldException("ApiPaymentGateway", "paymentType");
                }
            }
            if (targetClass == null) {
                String str = this.applePayMerchantId;
                if (str != null) {
                    writer.writeString(7, str);
                }
            }
            if (targetClass == null) {
                String str2 = this.stripePublishableKey;
                if (str2 != null) {
                    writer.writeString(8, str2);
                }
            }
        }
    }

    @Override
    public final boolean isInitialized() {
        return this.paymentGatewayId != null && this.paymentType != null;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel panel, int fieldId) throws IOException {
        // Ids 2, 6, 7 and 8 are accepted, and any other id returns false. A repeated id overwrites
        // the earlier value.
        if(fieldId != 2) {
            if (fieldId != 6) {
                if (fieldId != 7) {
                    if(fieldId != 8) {
                        return false;
                    } else {
                        this.stripePublishableKey = reader.readString();
                        return true;
                    }
                } else {
                    this.applePayMerchantId = reader.readString();
                    return true;
                }
            } else {
                // What fromCode returns for an unknown code decides whether isInitialized can
                // still be true.
                this.paymentType = PaymentChannel.fromCode(reader.readEnum());
                return true;
            }
        } else {
            this.paymentGatewayId = (EntityId) reader.readMessage(panel);
            return true;
        }
    }

    @Override
    public final void appendTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("ApiPaymentGateway{");
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printEntity(2, "paymentGatewayId*", this.paymentGatewayId);
            printer.printObject(this.paymentType, 6, "paymentType*");
            printer.printString(7, "applePayMerchantId", this.applePayMerchantId);
            printer.printString(8, "stripePublishableKey", this.stripePublishableKey);
            builder.writeText("}");
        }
    }

    @Override
    public final String toString() {
        ModelPrinter printer = new ModelPrinter(this, 8);
        int version = MessageSupport.version;
        return Logger.format(printer);
    }
}
