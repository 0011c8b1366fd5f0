/*
 * Pairs one kind of payment-card data with its string value as a two-field message. writeFields
 * writes the type id under number 1, then the kind's numeric value under 2 and the string under 3,
 * and throws if either member is null. readField decodes field 2 by mapping the integer it reads
 * to a PaymentCardField constant in its own switch. Both fields are required, so
 * hasRequiredFields, the starred names in describeFields and the throws in writeFields agree.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class CardDataTuple implements Message2 {

    /**
     * Written through the constant's value member and read back through the switch in readField,
     * so a new constant needs a case there as well, or it reads back as null.
     */
    public PaymentCardField dataType; // 2
    public String value; // 3

    @Override
    public final boolean hasRequiredFields() {
        // Both members must be non-null; a tuple whose field 2 held a code outside the switch
        // reads back with dataType null and so fails this check.
        return dataType != null && value != null;
    }

    @Override
    public final int getId() {
        return 288;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel cph) throws MessageException {
        MessageSupport.merge(this, reader, cph);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder buffer) {
        MessageSupport.encode(this, buffer);
        return buffer;
    }

    @Override
    public final void writeFields(MessageWriter writer, boolean optimize, Class limitClass) throws IOException {
        // Rejects any limit class other than this one before even the id is written.
        if (limitClass != null && !limitClass.equals(CardDataTuple.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CardDataTuple.class), " does not extends ", String.valueOf(limitClass)));
        }
        writer.writeInt(1, getId());
        // By this point limitClass is null or this class, and this step makes it null, so both
        // fields are always reached.
        if (limitClass != null && limitClass.equals(CardDataTuple.class)) limitClass = null;
        if (limitClass == null) {
            PaymentCardField field = dataType;
            if (field != null) {
                // Writes the constant's value member as the field 2 integer that readField later
                // turns back into a constant.
                writer.writeEnum(2, field.value);
            } else {
                // With dataType null, only the id has been written when this throws, and value is
                // never reached.
                throw new MissingFieldException("CardDataTuple", "dataType");
            }
            String text = value;
            if (text != null) {
                writer.writeString(3, text);
            } else {
                throw new MissingFieldException("CardDataTuple", "value");
            }
        }
    }

    @Override
    public final void describeFields(MessageBuilder buffer, StateProvider mode) {
        buffer.writeText("CardDataTuple{");
        // When the mode reports ready, the output is "CardDataTuple{..}" and neither field is
        // shown.
        if (mode.isReady()) {
            buffer.writeText("..}");
            return;
        }
        TextFieldPrinter writer = new TextFieldPrinter(buffer, mode);
        writer.printValue(dataType, 2, "dataType*");
        writer.printString(3, "value*", value);
        buffer.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel cph, int fieldNumber) throws IOException {
        PaymentCardField paymentCardField;
        switch(fieldNumber) {
            case 2: {
                // The raw integer chooses the constant: for example, 4 gives CVV, 14 gives COUNTRY
                // and 1 gives NUMBER.
                int n = reader.readInt();
                // The cases are listed out of order but cover each integer from 1 to 22 exactly
                // once, and every case breaks, so their order has no effect.
                switch(n) {
                    case 8: {
                        paymentCardField = PaymentCardField.DNI;
                        break;
                    }
                    case 14: {
                        paymentCardField = PaymentCardField.COUNTRY;
                        break;
                    }
                    case 9: {
                        paymentCardField = PaymentCardField.IP_ADDRESS;
                        break;
                    }
                    case 5: {
                        paymentCardField = PaymentCardField.POSTAL_CODE;
                        break;
                    }
                    case 4: {
                        paymentCardField = PaymentCardField.CVV;
                        break;
                    }
                    case 10: {
                        paymentCardField = PaymentCardField.CARD_3DS_COMPLETE_URL;
                        break;
                    }
                    case 1: {
                        paymentCardField = PaymentCardField.NUMBER;
                        break;
                    }
                    case 6: {
                        paymentCardField = PaymentCardField.CARD_HOLDER_NAME;
                        break;
                    }
                    case 21: {
                        paymentCardField = PaymentCardField.FIRST_NAME;
                        break;
                    }
                    case 15: {
                        paymentCardField = PaymentCardField.CITY;
                        break;
                    }
                    case 13: {
                        paymentCardField = PaymentCardField.CARD_3DS_RESULT_BODY;
                        break;
                    }
                    case 17: {
                        paymentCardField = PaymentCardField.SUPPORTS_3DS_PAYMENTS;
                        break;
                    }
                    case 3: {
                        paymentCardField = PaymentCardField.EXPIRE_YEAR;
                        break;
                    }
                    case 18: {
                        paymentCardField = PaymentCardField.DNI_TYPE;
                        break;
                    }
                    case 19: {
                        paymentCardField = PaymentCardField.PHONE_NUMBER;
                        break;
                    }
                    case 11: {
                        paymentCardField = PaymentCardField.CARD_3DS_CALLBACK_URL;
                        break;
                    }
                    case 7: {
                        paymentCardField = PaymentCardField.EMAIL;
                        break;
                    }
                    case 16: {
                        paymentCardField = PaymentCardField.STREET_ADDRESS_1;
                        break;
                    }
                    case 12: {
                        paymentCardField = PaymentCardField.CARD_3DS_RESULT_PARAMS;
                        break;
                    }
                    case 22: {
                        paymentCardField = PaymentCardField.LAST_NAME;
                        break;
                    }
                    case 2: {
                        paymentCardField = PaymentCardField.EXPIRE_MONTH;
                        break;
                    }
                    case 20: {
                        paymentCardField = PaymentCardField.PAYER_NAME;
                        break;
                    }
                    // Any other code, such as 0 or 23, yields null rather than an error, so the
                    // read succeeds but hasRequiredFields then reports false.
                    default: {
                        paymentCardField = null;
                    }
                }
                // Assigned after the switch, so a later field 2 replaces an earlier one, even with
                // null.
                this.dataType = paymentCardField;
                return true;
            }
            case 3: {
                this.value = reader.readString();
                return true;
            }
        }
        // Unknown field numbers return false and leave both members as they were.
        return false;
    }

    @Override
    public final String toString() {
        // The text comes from Logger.format over a formatter that wraps this tuple.
        MessageDispatcher2 formatter = new MessageDispatcher2(this, 20);
        // reading the static field loads MessageSupport first
        int flags = MessageSupport.flags;
        return Logger.format(formatter);
    }
}
