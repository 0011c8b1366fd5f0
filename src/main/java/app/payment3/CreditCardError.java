/*
 * Carries a card payment error as message type 158: a required code, message and error category,
 * plus an optional attribute, custom error, decline reason and error id. writeTo checks the
 * required fields in tag order and throws MissingFieldException for the first null one, after the
 * id and any earlier tags are already written. isInitialized applies the same three checks without
 * writing anything. parseField turns each enum's int back into a constant through an explicit
 * chain of comparisons, and describeTo marks the required fields with an asterisk.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.logging.Logger;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class CreditCardError implements Message2 {
    public String code;                          //1                 REQUIRED
    public String message;                       //2                 REQUIRED
    public String attribute;                     //3
    public CreditCardErrorType creditCardErrorType;      //4                 REQUIRED
    public CustomCreditCardErrorType customError;         //5
    public DeclineReason commonCreditCardError;   //6
    public String creditCardErrorId;             //7

    @Override
    public final boolean isInitialized() {
        // Only code, message and creditCardErrorType are required; attribute and the other
        // optional fields may be null.
        return this.code != null && this.message != null && this.creditCardErrorType != null;
    }

    @Override
    public final int getId() {
        return 158;
    }

    @Override
    public final void mergeFrom(final MessageReader r, final ExpandablePanel $view) throws MessageException {
        MessageSupport.mergeFrom(this, r, $view);
    }

    @Override
    public final MessageBuilder appendTo(final MessageBuilder $view) {
        MessageSupport.appendTo(this, $view);
        return $view;
    }

    @Override
    public final void writeTo(final MessageWriter w, final boolean nameMode, Class parentType) throws IOException {
        // Only null or this class itself is accepted as parentType; anything else throws before
        // the id is written.
        if (parentType != null && !parentType.equals(CreditCardError.class)) throw new RuntimeException(StringUtils.concat(String.valueOf(CreditCardError.class), " does not extends ", String.valueOf(parentType)));
        w.writeId(1, 158);
        if (parentType != null && parentType.equals(CreditCardError.class)) parentType = null;
        if (parentType != null) return;
        // The id is already in w when this throws, and for message or creditCardErrorType so are
        // the earlier tags, so a caller that catches it holds a partial message.
        if (this.code == null) throw new MissingFieldException("CreditCardError", "code");
        w.writeString(1, this.code);
        if (this.message == null) throw new MissingFieldException("CreditCardError", "message");
        w.writeString(2, this.message);
        if(attribute != null) w.writeString(3, attribute);
        if (this.creditCardErrorType == null) throw new MissingFieldException("CreditCardError", "creditCardErrorType");
        // Enums are written as ints. Tags 4 and 5 use the constant's value, while tag 6 uses its
        // code member.
        w.writeEnum(4, this.creditCardErrorType.value);
        if(customError != null) w.writeEnum(5, customError.value);
        if(commonCreditCardError != null) w.writeEnum(6, commonCreditCardError.code);
        if(creditCardErrorId != null) w.writeString(7, creditCardErrorId);
    }

    @Override
    public final void describeTo(final MessageBuilder sb, final StateProvider flags) {
        sb.writeText("CreditCardError{");
        final String close;
        // Ready flags reduce the text to "CreditCardError{..}".
        if (flags.isReady()) {
            close = "..}";
        } else {
            final TextFieldPrinter p = new TextFieldPrinter(sb, flags);
            // A trailing asterisk in a label marks a required field.
            p.printString(1,"code*", this.code);
            p.printString(2,"message*", this.message);
            p.printString(3,"attribute", this.attribute);
            p.printEnum(this.creditCardErrorType, 4, "creditCardErrorType*");
            p.printEnum(customError,5,"customError");
            p.printEnum(commonCreditCardError,6,"commonCreditCardError");
            p.printString(7,"creditCardErrorId", creditCardErrorId);
            close = "}";
        }
        sb.writeText(close);
    }

    @Override
    public final boolean parseField(final MessageReader r, final ExpandablePanel $view, final int tagNo) throws IOException {
        switch (tagNo) {
            case 1: {
                this.code = r.readString();
                break;
            }
            case 2: {
                this.message = r.readString();
                break;
            }
            case 3: {
                this.attribute = r.readString();
                break;
            }
            case 4: {
                final int v = r.readInt();
                // An unlisted number such as 9 maps to null, so the message fails isInitialized
                // until a valid type is read.
                this.creditCardErrorType = ((v == 1) ? CreditCardErrorType.CARD_ERROR : ((v == 2) ? CreditCardErrorType.BANK_ERROR : ((v == 3) ? CreditCardErrorType.SETTINGS_ERROR : null)));
                break;
            }
            case 5: {
                final int v2 = r.readInt();
                // Only 1 and 2 map to constants; any other number sets customError to null.
                this.customError = ((v2 == 1) ? CustomCreditCardErrorType.ERROR_3D_SECURE_REQUIRED : ((v2 == 2) ? CustomCreditCardErrorType.UNKNOWN : null));
                break;
            }
            case 6: {
                final int v3 = r.readInt();
                // The checks run 1 to 4, then 6 before 5, then 7 and 8. For example, 6 yields
                // ENCRYPTION_KEY_STALE and 5 yields UNSUPPORTED_CARD_TYPE, and any other value
                // gives null.
                this.commonCreditCardError = ((v3 == 1) ? DeclineReason.INSUFFICIENT_FUNDS : ((v3 == 2) ? DeclineReason.WITHDRAWAL_LIMIT_EXCEEDED : ((v3 == 3) ? DeclineReason.INCORRECT_CARD_DETAILS : ((v3 == 4) ? DeclineReason.THREE_D_SECURE_REQUIRED : ((v3 == 6) ? DeclineReason.ENCRYPTION_KEY_STALE : ((v3 == 5) ? DeclineReason.UNSUPPORTED_CARD_TYPE : ((v3 == 7) ? DeclineReason.THREE_D_SECURE_FAILED : ((v3 == 8) ? DeclineReason.GATEWAY_TIMEOUT : null))))))));
                break;
            }
            case 7: {
                this.creditCardErrorId = r.readString();
                break;
            }
            default: {
                // Unlisted tags return false without reading from r.
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        // Formats through Logger with a TypedMessageWriter wrapping this message and the argument
        // 20.
        return Logger.format(new TypedMessageWriter(this, 20));
    }

}
