/*
 * Pairs one kind of payment account data, taken from PaymentAccountDataType, with its string
 * value, as a two-field wire message with type id 1107. writeTo writes the id and both fields
 * itself, with no separate writeFields. readField decodes tag 2 into the enum and tag 3 into the
 * string. Both fields are required: isInitialized checks them, and writeTo throws
 * MissingFieldException when either is null.
 */
package app.payment2;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class PaymentAccountDataTuple implements Message2 {
    public PaymentAccountDataType dataType;

    public String value;

    @Override
    public final int getId() {
        return 1107;
    }

    @Override
    public final boolean isInitialized() {
        return this.dataType != null && this.value != null;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean includeTypes, Class cls) throws IOException {
        if (cls == null || cls.equals(PaymentAccountDataTuple.class)) {
            output.writeInt(1, 1107);
            // Past the outer check, cls is either null or this class. This reset therefore always
            // leaves it null, and the fields below are always written.
            if (cls != null && cls.equals(PaymentAccountDataTuple.class)) {
                cls = null;
            }
            if (cls == null) {
                PaymentAccountDataType dataType = this.dataType;
                if (dataType == null) {
                    // dataType is written before value is checked. A null value therefore throws
                    // after tag 1 and tag 2 are already in output.
                    throw new MissingFieldException("ApiPaymentAccountDataTuple", "dataType");
                }
                output.writeEnum(2, dataType.code);
                String value = this.value;
                if (value == null) {
                    throw new MissingFieldException("ApiPaymentAccountDataTuple", "value");
                }
                output.writeString(3, value);
            }
            return;
        }
        // Any cls other than null or this class ends here with a RuntimeException naming both
        // classes.
        throw new RuntimeException(StringUtils.concat(String.valueOf(PaymentAccountDataTuple.class), " does not extends ", String.valueOf(cls)));
    }

    @Override
    public final void appendTo(MessageBuilder sb, StateProvider stateProvider) {
        sb.writeText("ApiPaymentAccountDataTuple{");
        if (stateProvider.isReady()) {
            sb.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(sb, stateProvider);
        printer.printValue(this.dataType, 2, "dataType*");
        printer.printString(3, "value*", this.value);
        sb.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel expandablePanel, int tag) throws IOException {
        if (tag == 2) {
            int j = input.readInt();
            // Inline mapping from wire code to enum: each code from 1 to 22 gives the constant
            // with the matching code. For instance, 7 gives EMAIL and 19 gives PHONE_NUMBER. Zero,
            // 23 or any other number gives null, which leaves isInitialized false.
            this.dataType = j != 1 ? j != 2 ? j != 3 ? j != 4 ? j != 5 ? j != 6 ? j != 7 ? j != 8 ? j != 9 ? j != 10 ? j != 11 ? j != 12 ? j != 13 ? j != 14 ? j != 15 ? j != 16 ? j != 17 ? j != 18 ? j != 19 ? j != 20 ? j != 21 ? j != 22 ? null : PaymentAccountDataType.LAST_NAME : PaymentAccountDataType.FIRST_NAME : PaymentAccountDataType.PAYER_NAME : PaymentAccountDataType.PHONE_NUMBER : PaymentAccountDataType.DNI_TYPE : PaymentAccountDataType.SUPPORTS_3DS_PAYMENTS : PaymentAccountDataType.STREET_ADDRESS_1 : PaymentAccountDataType.CITY : PaymentAccountDataType.COUNTRY : PaymentAccountDataType.CARD_3DS_RESULT_BODY : PaymentAccountDataType.CARD_3DS_RESULT_PARAMS : PaymentAccountDataType.CARD_3DS_CALLBACK_URL : PaymentAccountDataType.CARD_3DS_COMPLETE_URL : PaymentAccountDataType.IP_ADDRESS : PaymentAccountDataType.DNI : PaymentAccountDataType.EMAIL : PaymentAccountDataType.CARD_HOLDER_NAME : PaymentAccountDataType.POSTAL_CODE : PaymentAccountDataType.CVV : PaymentAccountDataType.EXPIRE_YEAR : PaymentAccountDataType.EXPIRE_MONTH : PaymentAccountDataType.NUMBER;
            return true;
        } else if (tag != 3) {
            return false;
        } else {
            this.value = input.readString();
            return true;
        }
    }

    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, messageReader, expandablePanel);
    }

    @Override
    public final MessageBuilder describeTo(MessageBuilder messageBuilder) {
        MessageSupport.describeTo(this, messageBuilder);
        return messageBuilder;
    }

    /**
     * Rendered through Logger.render with a ModelPrinter, passing 4 for this type.
     */
    @Override
    public final String toString() {
        return Logger.render(new ModelPrinter(this, 4));
    }
}
