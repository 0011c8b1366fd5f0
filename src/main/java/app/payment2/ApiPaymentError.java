/*
 * Defines a payment error reported back to the caller. The code, the message and the payment error
 * type are required, and the attribute, the error id and the common decline reason are optional.
 * writeTo writes fields 2 to 7 in order and throws MissingFieldException on the first required
 * field that is null. readField turns the two enum fields from numeric codes into constants. Codes
 * it does not know become null, which for paymentErrorType makes isInitialized false.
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
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.payment3.DeclineReason;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApiPaymentError implements Message2 {

    public java.lang.String code;

    public java.lang.String message;

    public java.lang.String attribute;

    public PaymentErrorType paymentErrorType;

    public java.lang.String paymentErrorId;

    /**
     * Optional; written through the code field of DeclineReason and read back through the switch
     * in readField.
     */
    public DeclineReason commonPaymentError;

    public ApiPaymentError() {}

    @Override
    public final int getId() {
        return 1112;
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
        if (targetClass == null || targetClass.equals(ApiPaymentError.class)) {
            writer.writeTypeId(1, 1112);
            targetClass = null;
            // targetClass has just been cleared, so every guarded block runs. Fields are written
            // strictly in order, so a null message throws only after the code has been written.
            if (targetClass == null) {
                String str = this.code;
                if (str != null) {
                    writer.writeString(2, str);
                } else {
                    throw new MissingFieldException("ApiPaymentError", "code");
                }
            }
            if (targetClass == null) {
                String str2 = this.message;
                if (str2 != null) {
                    writer.writeString(3, str2);
                } else {
                    throw new MissingFieldException("ApiPaymentError", "message");
                }
            }
            if (targetClass == null) {
                String str3 = this.attribute;
                if (str3 != null) {
                    writer.writeString(4, str3);
                }
            }
            if (targetClass == null) {
                PaymentErrorType paymentErrorType2 = this.paymentErrorType;
                if (paymentErrorType2 != null) {
                    // Writes the value field, which readField turns back into a constant. For
                    // example, BANK_ERROR is written as 2 and read back as BANK_ERROR.
                    writer.writeEnum(5, paymentErrorType2.value);
                } else {
                    throw new MissingFieldException("ApiPaymentError", "paymentErrorType");
                }
            }
            if (targetClass == null) {
                String str4 = this.paymentErrorId;
                if (str4 != null) {
                    writer.writeString(6, str4);
                }
            }
            if (targetClass == null) {
                DeclineReason declineReason = this.commonPaymentError;
                if (declineReason != null) {
                    writer.writeEnum(7, declineReason.code);
                }
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(ApiPaymentError.class), " does not extends ", String.valueOf(targetClass)));
    }

    @Override
    public final boolean isInitialized() {
        // Requires exactly the three fields whose absence makes writeTo throw.
        return this.code != null && this.message != null && this.paymentErrorType != null;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel panel, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                this.code = reader.readString();
                return true;
            case 3:
                this.message = reader.readString();
                return true;
            case 4:
                this.attribute = reader.readString();
                return true;
            case 5:
                // Codes 1, 2 and 3 map to CARD_ERROR, BANK_ERROR and SETTINGS_ERROR. Any other
                // code, such as 0, stores null and leaves the message incomplete.
                int enumValue = reader.readEnum();
                PaymentErrorType paymentErrorType2 = null;
                if (enumValue != 1) {
                    if (enumValue != 2) {
                        if (enumValue == 3) {
                            paymentErrorType2 = PaymentErrorType.SETTINGS_ERROR;
                        }
                    } else {
                        paymentErrorType2 = PaymentErrorType.BANK_ERROR;
                    }
                } else {
                    paymentErrorType2 = PaymentErrorType.CARD_ERROR;
                }
                this.paymentErrorType = paymentErrorType2;
                return true;
            case 6:
                this.paymentErrorId = reader.readString();
                return true;
            case 7:
                // Codes 1 to 8 each map to one constant. Any other code, such as 9, stores null,
                // which is allowed because this field is optional.
                DeclineReason declineReason = null;
                switch (reader.readEnum()) {
                    case 1:
                        declineReason = DeclineReason.INSUFFICIENT_FUNDS;
                        break;
                    case 2:
                        declineReason = DeclineReason.WITHDRAWAL_LIMIT_EXCEEDED;
                        break;
                    case 3:
                        declineReason = DeclineReason.INCORRECT_CARD_DETAILS;
                        break;
                    case 4:
                        declineReason = DeclineReason.THREE_D_SECURE_REQUIRED;
                        break;
                    case 5:
                        declineReason = DeclineReason.UNSUPPORTED_CARD_TYPE;
                        break;
                    case 6:
                        declineReason = DeclineReason.ENCRYPTION_KEY_STALE;
                        break;
                    case 7:
                        declineReason = DeclineReason.THREE_D_SECURE_FAILED;
                        break;
                    case 8:
                        declineReason = DeclineReason.GATEWAY_TIMEOUT;
                        break;
                }
                this.commonPaymentError = declineReason;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void appendTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("ApiPaymentError{");
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            // Each field is printed under its number, and an asterisk marks the three required
            // fields.
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printString(2, "code*", this.code);
            printer.printString(3, "message*", this.message);
            printer.printString(4, "attribute", this.attribute);
            printer.printObject(this.paymentErrorType, 5, "paymentErrorType*");
            printer.printString(6, "paymentErrorId", this.paymentErrorId);
            printer.printObject(this.commonPaymentError, 7, "commonPaymentError");
            builder.writeText("}");
        }
    }

    @Override
    public final String toString() {
        ModelPrinter printer = new ModelPrinter(this, 7);
        int version = MessageSupport.version;
        return Logger.format(printer);
    }
}
