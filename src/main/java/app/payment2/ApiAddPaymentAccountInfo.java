/*
 * Defines one payment-account entry that is written to and read from numbered message fields.
 * writeTo checks the target class, writes the type id and then calls writeFields, which writes
 * fields 2 to 6 in a fixed order. readField is called once per incoming field id and fills the
 * matching public field. isInitialized requires the same four fields whose absence makes
 * writeFields throw; only clientKey may be missing. appendTo renders the fields as text, and an
 * asterisk marks each required field.
 */
package app.payment2;

import java.io.IOException;

import app.util.StringUtils;
import adapter.ToStringAdapter;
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

public class ApiAddPaymentAccountInfo implements Message2 {

    /**
     * Required nested id, written as field 2 and read back through readMessage.
     */
    public EntityId paymentGatewayId;

    public java.lang.String name;

    /**
     * Required; it is written as its numeric value and decoded by the switch in readField.
     */
    public PaymentGateway paymentGateway;

    /**
     * The only optional field: a null value is skipped on write instead of throwing.
     */
    public java.lang.String clientKey;

    public java.lang.Boolean sandbox;

    public ApiAddPaymentAccountInfo() {}

    @Override
    public int getId() {
        // Must stay equal to the number passed to writeTypeId in writeTo.
        return 1116;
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

    /**
     * Passing this class as targetClass is the same as passing null. Any other non-null class
     * makes every guarded block skip, so nothing is written. When a required field is null, the
     * exception is thrown after the earlier fields have already reached the writer. For example, a
     * null sandbox leaves fields 2 to 5 written.
     */
    public void writeFields(MessageWriter writer, boolean withTypes, Class targetClass) throws IOException {
        if (targetClass != null && targetClass.equals(ApiAddPaymentAccountInfo.class)) {
            targetClass = null;
        }
        if (targetClass == null) {
            EntityId entityId = this.paymentGatewayId;
            if (entityId != null) {
                // The EntityId class is passed as a type hint only when withTypes is set.
                writer.writeMessage(2, withTypes, withTypes ? EntityId.class : null, entityId);
            } else {
                throw new MissingFieldException("ApiAddPaymentAccountInfo", "paymentGatewayId");
            }
        }
        if (targetClass == null) {
            String str = this.name;
            if (str != null) {
                writer.writeString(3, str);
            } else {
                throw new MissingFieldException("ApiAddPaymentAccountInfo", "name");
            }
        }
        if (targetClass == null) {
            PaymentGateway paymentGateway2 = this.paymentGateway;
            if (paymentGateway2 != null) {
                // The enum's value is written, not its ordinal, so STRIPE is written as 2.
                writer.writeEnum(4, paymentGateway2.value);
            } else {
                throw new MissingFieldException("ApiAddPaymentAccountInfo", "paymentGateway");
            }
        }
        if (targetClass == null) {
            String str2 = this.clientKey;
            if (str2 != null) {
                writer.writeString(5, str2);
            }
        }
        if (targetClass == null) {
            Boolean bool = this.sandbox;
            if (bool != null) {
                writer.writeBool(6, bool);
            } else {
                throw new MissingFieldException("ApiAddPaymentAccountInfo", "sandbox");
            }
        }
    }

    @Override
    public void writeTo(MessageWriter writer, boolean withTypes, Class targetClass) throws IOException {
        // Rejects any class other than this one before anything is written. Otherwise the type id
        // goes out before the fields.
        if (targetClass != null && !targetClass.equals(ApiAddPaymentAccountInfo.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(targetClass)));
        } else {
            writer.writeTypeId(1, 1116);
            writeFields(writer, withTypes, targetClass);
        }
    }

    @Override
    public boolean isInitialized() {
        // Checks the same fields that writeFields rejects when null, so a true result means
        // writeFields will not throw MissingFieldException.
        return this.paymentGatewayId != null && this.name != null && this.paymentGateway != null && this.sandbox != null;
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel panel, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                this.paymentGatewayId = (EntityId) reader.readMessage(panel);
                return true;
            case 3:
                this.name = reader.readString();
                return true;
            case 4:
                // Codes are matched to the PaymentGateway values. A code with no case, such as 3
                // or 10, stores null, and isInitialized then returns false.
                int enumValue = reader.readEnum();
                PaymentGateway paymentGateway2 = null;
                switch(enumValue) {
                    case 0:
                        paymentGateway2 = PaymentGateway.PAY_GATE;
                        break;
                    case 1:
                        paymentGateway2 = PaymentGateway.BRAINTREE;
                        break;
                    case 2:
                        paymentGateway2 = PaymentGateway.STRIPE;
                        break;
                    case 4:
                        paymentGateway2 = PaymentGateway.PAYU;
                        break;
                    case 5:
                        paymentGateway2 = PaymentGateway.PAYURU;
                        break;
                    case 6:
                        paymentGateway2 = PaymentGateway.HYPERPAY;
                        break;
                    case 7:
                        paymentGateway2 = PaymentGateway.MERCADO_PAGO;
                        break;
                    case 8:
                        paymentGateway2 = PaymentGateway.OBSOLETE_PAYFORT_START;
                        break;
                    case 9:
                        paymentGateway2 = PaymentGateway.CHECKOUT_COM;
                        break;
                    case 11:
                        paymentGateway2 = PaymentGateway.BEPAID;
                        break;
                    case 12:
                        paymentGateway2 = PaymentGateway.FLOCASH;
                        break;
                    case 13:
                        paymentGateway2 = PaymentGateway.WHOOSH;
                        break;
                    case 14:
                        paymentGateway2 = PaymentGateway.MOCK;
                        break;
                    case 15:
                        paymentGateway2 = PaymentGateway.CREDIMAX;
                        break;
                    case 16:
                        paymentGateway2 = PaymentGateway.SMPAY;
                        break;
                    case 17:
                        paymentGateway2 = PaymentGateway.FIRST_ATLANTIC_COMMERCE;
                        break;
                    case 18:
                        paymentGateway2 = PaymentGateway.OMANNET;
                        break;
                    case 19:
                        paymentGateway2 = PaymentGateway.ZOOZ;
                        break;
                    case 20:
                        paymentGateway2 = PaymentGateway.SMART_PAY;
                        break;
                }
                this.paymentGateway = paymentGateway2;
                return true;
            case 5:
                this.clientKey = reader.readString();
                return true;
            case 6:
                this.sandbox = reader.readBoolean();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("ApiAddPaymentAccountInfo{");

        // When the state is ready, only the name and "..}" are written. Otherwise each field goes
        // through TextFieldPrinter under its field number.
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printEntity(2, "paymentGatewayId*", this.paymentGatewayId);
            printer.printString(3, "name*", this.name);
            printer.printObject(this.paymentGateway, 4, "paymentGateway*");
            printer.printString(5, "clientKey", this.clientKey);
            printer.printObject(this.sandbox, 6, "sandbox*");
            builder.writeText("}");
        }
    }

    @Override
    public String toString() {
        ToStringAdapter factory = new ToStringAdapter(2, this);
        int version = MessageSupport.version;
        return Logger.format(factory);
    }
}
