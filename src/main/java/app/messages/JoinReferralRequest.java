/*
 * Message with id 311 that carries one required referral code. writeTo and readField both use
 * field number 2 for it, not 1, so the two must change together. printTo and toString give its
 * text form.
 */
package app.messages;

import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.helper.MessageWriter;
import app.util.StringUtils;

public final class JoinReferralRequest implements Message2 {
    public String referralCode;

    @Override // protocol.Message2
    public final int getId() {
        return 311;
    }

    @Override // protocol.Message2
    public final boolean isComplete() {
        // Complete as soon as referralCode is non-null; an empty string also counts.
        return this.referralCode != null;
    }

    @Override // protocol.Message2
    public final void writeTo(MessageWriter out, boolean isInUnion, Class expectedClass) throws IOException {
        if (expectedClass != null && !expectedClass.equals(JoinReferralRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(JoinReferralRequest.class), " does not extends ", String.valueOf(expectedClass)));
        }
        out.writeHeader(1, 311);
        if (expectedClass != null && expectedClass.equals(JoinReferralRequest.class)) {
            expectedClass = null;
        }
        if (expectedClass == null) {
            String str = this.referralCode;
            // A null code throws after the header has already been written.
            if (str == null) {
                throw new MissingFieldException("JoinReferralRequest", "referralCode");
            }
            out.writeString(2, str);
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
        // Field 1 and every number other than 2 return false and leave referralCode unchanged.
        if (fieldNum != 2) {
            return false;
        }
        this.referralCode = in.readString();
        return true;
    }

    @Override // protocol.Message2
    public final void printTo(MessageBuilder out, StateProvider modeProvider) {
        String text;
        out.writeText("JoinReferralRequest{");
        if (modeProvider.isReady()) {
            // In ready mode only "JoinReferralRequest{..}" is produced.
            text = "..}";
        } else {
            // The asterisk in the label marks the field as required in the printed form.
            new TextFieldPrinter(out, modeProvider).printString(2, "referralCode*", this.referralCode);
            text = "}";
        }
        out.writeText(text);
    }

    public final String toString() {
        // This prints with the default mode directly instead of going through Logger.
        MessageBuilder out = new MessageBuilder();
        // The result is exactly what printTo writes, so any change to printTo also changes
        // toString.
        printTo(out, StateProvider.DEFAULT_MODE);
        return out.toString();
    }
}
