/*
 * Holds the outcome of activating a referral code and moves it between a tagged wire form and
 * text. writeTo sends the id on tag 1 and status on tag 2 as its code. It sends couponId,
 * referralId and amount on tags 3 to 5 only when they are set, and throws MissingFieldException
 * when status is null, matching isInitialized. readField reads the same tags back, filling result
 * alongside status and topupAmount alongside amount. writeTo and describeTo use only status and
 * amount.
 */
package app.messages;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.payment3.EntityId;
import app.payment3.Money;

/**
 * Message 312, the answer to JoinReferralRequest: how activating the code went, and the coupon,
 * referral and top-up amount it brought.
 */
public final class JoinReferralResponse implements Message2 {
    public CodeActivationResult status;
    /**
     * The same value as status; reading a message sets both.
     */
    public CodeActivationResult result;
    public EntityId couponId;
    public EntityId referralId;
    public Money amount;
    /**
     * The same value as amount; reading a message sets both.
     */
    public Money topupAmount;

    @Override
    public boolean isInitialized() {
        // Only status is required; the two ids and the amount may all be null.
        return status != null;
    }

    @Override
    public int getId() {
        return 312;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeFromReader(this, reader, registry);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.serializeTo(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean nested, Class<?> clazz) throws IOException {
        if (clazz != null && !clazz.equals(JoinReferralResponse.class)) {
            throw new RuntimeException(JoinReferralResponse.class + " does not extends " + clazz);
        }
        // Field 1 carries the message id.
        writer.writeInt(1, 312);
        // This check comes after tag 1 has been written, so a missing status throws with the id
        // already passed to the writer.
        if (status == null) {
            throw new MissingFieldException("JoinReferralResponse", "status");
        }
        // The enum travels as its code field.
        writer.writeEnum(2, status.code);
        if (couponId != null) {
            writer.writeMessage(3, nested, nested ? EntityId.class : null, couponId);
        }
        if (referralId != null) {
            writer.writeMessage(4, nested, nested ? EntityId.class : null, referralId);
        }
        if (amount != null) {
            // topupAmount is not written, so only a value held in amount reaches the wire.
            writer.writeMessage(5, nested, nested ? Money.class : null, amount);
        }
    }

    @Override
    public void describeTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("JoinReferralResponse{");
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(builder, state);
        // The asterisk marks status as the one required field.
        printer.printValueField(status, 2, "status*");
        printer.printMessageField(3, "couponId", couponId);
        printer.printMessageField(4, "referralId", referralId);
        printer.printMessageField(5, "amount", amount);
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                // One read sets both fields to the same enum value, so status and result are equal
                // after reading.
                status = result = CodeActivationResult.fromCode(reader.readInt());
                return true;
            case 3:
                couponId = (EntityId) reader.readMessage(registry);
                return true;
            case 4:
                referralId = (EntityId) reader.readMessage(registry);
                return true;
            case 5:
                // Both amount fields end up referring to the same Money object read from tag 5.
                amount = topupAmount = (Money) reader.readMessage(registry);
                return true;
            default:
                // Tags other than 2 to 5 are not consumed here and are reported with false.
                return false;
        }
    }

    @Override
    public String toString() {
        MessageBuilder builder = new MessageBuilder();
        describeTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
