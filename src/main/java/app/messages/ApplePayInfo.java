/*
 * Serializable message carrying Apple Pay setup: a merchant ID, a provider type, an optional
 * publishable key and an optional fee. writeTo emits a header with id 1723 and then fields 1 to 4.
 * readField assigns one field per call by its number. printTo renders a text form that marks
 * required fields with an asterisk. isComplete, writeTo and readField must agree on the field
 * numbers and on which fields are required.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Fee;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;

public final class ApplePayInfo implements Message2 {
    public String merchantId;
    public ProviderType providerType;
    public String stripePublishableKey;
    public Fee transactionalFee;

    @Override // protocol.Message2
    public final int getId() {
        return 1723;
    }

    @Override // protocol.Message2
    public final boolean isComplete() {
        // Only merchantId and providerType are required; the key and the fee may stay null.
        return this.merchantId != null && this.providerType != null;
    }

    @Override // protocol.Message2
    public final void writeTo(MessageWriter out, boolean isInUnion, Class expectedClass) throws IOException {
        // A caller that expects a different class fails here, before the header is written, so
        // nothing reaches out.
        if (expectedClass != null && !expectedClass.equals(ApplePayInfo.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApplePayInfo.class), " does not extends ", String.valueOf(expectedClass)));
        }
        out.writeHeader(1, 1723);
        if (expectedClass != null && expectedClass.equals(ApplePayInfo.class)) {
            expectedClass = null;
        }
        if (expectedClass == null) {
            String str = this.merchantId;
            if (str == null) {
                // Required fields are checked as they are written, so a missing providerType
                // throws after the header and field 1 are already in out.
                throw new MissingFieldException("ApplePayInfo", "merchantId");
            }
            out.writeString(1, str);
            ProviderType providerType = this.providerType;
            if (providerType == null) {
                throw new MissingFieldException("ApplePayInfo", "providerType");
            }
            // The enum goes out as its code, NATIVE as 1 and STRIPE as 2, matching the mapping in
            // readField.
            out.writeInt(2, providerType.code);
            String str2 = this.stripePublishableKey;
            if (str2 != null) {
                out.writeString(3, str2);
            }
            Fee fee = this.transactionalFee;
            if (fee != null) {
                // The Fee class is passed only inside a union; otherwise null is passed as the
                // expected class.
                out.writeMessage(4, isInUnion, isInUnion ? Fee.class : null, fee);
            }
        }
    }

    @Override // protocol.Message2
    public final void readFrom(MessageReader in, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.readMessage(this, in, expandablePanel);
    }

    @Override // protocol.Message2
    public final MessageBuilder describeTo(MessageBuilder out) {
        MessageSupport.describe(this, out);
        return out;
    }

    @Override // protocol.Message2
    public final boolean readField(MessageReader in, ExpandablePanel expandablePanel, int fieldNum) throws IOException {
        if (fieldNum != 1) {
            if (fieldNum != 2) {
                if (fieldNum != 3) {
                    if (fieldNum != 4) {
                        // Returning false leaves this message unchanged for any field number other
                        // than 1 to 4.
                        return false;
                    }
                    this.transactionalFee = (Fee) in.readMessage(expandablePanel);
                    return true;
                }
                this.stripePublishableKey = in.readString();
                return true;
            }
            int j = in.readInt();
            // Codes other than 1 or 2 set providerType to null (for example, 3 yields null), so
            // isComplete then returns false.
            this.providerType = j != 1 ? j != 2 ? null : ProviderType.STRIPE : ProviderType.NATIVE;
            return true;
        }
        this.merchantId = in.readString();
        return true;
    }

    @Override // protocol.Message2
    public final void printTo(MessageBuilder out, StateProvider modeProvider) {
        String text;
        out.writeText("ApplePayInfo{");
        // When modeProvider reports ready, no fields are printed and the output is just
        // "ApplePayInfo{..}".
        if (modeProvider.isReady()) {
            text = "..}";
        } else {
            TextFieldPrinter textFieldPrinter2 = new TextFieldPrinter(out, modeProvider);
            textFieldPrinter2.printString(1, "merchantId*", this.merchantId);
            textFieldPrinter2.printEnum(this.providerType, 2, "providerType*");
            textFieldPrinter2.printString(3, "stripePublishableKey", this.stripePublishableKey);
            textFieldPrinter2.printMessage(4, "transactionalFee", this.transactionalFee);
            text = "}";
        }
        out.writeText(text);
    }

    public final String toString() {
        return Logger.buildString(new MessageDispatcher2(this, 8));
    }
}
