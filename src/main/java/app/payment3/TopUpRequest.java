/*
 * Requests a top-up of a card: a required card id and amount, both nested messages, and an
 * optional cvv string, serialized under id 165. writeTo checks the required fields in order as it
 * writes them. parseField reads fields 2 to 4 back by number.
 */
package app.payment3;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class TopUpRequest implements Message2 {

    /**
     * Required; checked first in writeTo.
     */
    public EntityId cardId;
    public Money money;
    /**
     * Optional; left out of the output when null.
     */
    public String cvv;

    public TopUpRequest() {}

    @Override
    public boolean isInitialized() {
        // cvv plays no part here; only the card and the amount are required.
        if (this.cardId != null && this.money != null) {
            return true;
        }
        return false;
    }

    @Override
    public int getId() {
        return 165;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel envelope) throws MessageException {
        MessageSupport.mergeFrom(this, input, envelope);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder sb) {
        MessageSupport.appendTo(this, sb);
        return sb;
    }

    @Override
    public void writeTo(MessageWriter output, boolean polymorphic, Class fromClass) throws IOException {
        if (fromClass != null && !fromClass.equals(TopUpRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(TopUpRequest.class), " does not extends ", String.valueOf(fromClass)));
        }

        output.writeHeader(1, getId());

        // fromClass is null or this class after the check above, so the expression is always null
        // and the fields are written.
        if ((fromClass == null || !fromClass.equals(TopUpRequest.class) ? fromClass : null) == null) {
            if ((this.cardId == null)) throw new MissingFieldException("TopUpRequest", "cardId");
            output.writeMessage(2, polymorphic, polymorphic ? EntityId.class : null, this.cardId);

            // A missing amount throws after the card id has already been written.
            if ((this.money == null)) throw new MissingFieldException("TopUpRequest", "money");
            output.writeMessage(3, polymorphic, polymorphic ? Money.class : null, this.money);

            if (this.cvv != null) {
                output.writeString(4, this.cvv);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder out, StateProvider visibleCheck) {
        out.writeText("TopUpRequest{");

        if (visibleCheck.isReady()) {
            out.writeText("..}");
            return;
        }

        TextFieldPrinter p = new TextFieldPrinter(out, visibleCheck);

        p.printMessage(2, "cardId*", this.cardId);

        p.printMessage(3, "money*", this.money);

        p.printString(4, "cvv", this.cvv);

        out.writeText("}");
    }

    @Override
    public boolean parseField(MessageReader input, ExpandablePanel envelope, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                // Each nested read is cast to its expected type and fails with ClassCastException
                // on any other.
                this.cardId = (EntityId) input.readMessage(envelope);
                return true;

            case 3:
                this.money = (Money) input.readMessage(envelope);
                return true;

            case 4:
                this.cvv = input.readString();
                return true;
        }
        // Unrecognized field numbers return false and leave the request unchanged.
        return false;
    }

    @Override
    public String toString() {
        // Text is produced by Logger.format over a MessageEnvelope built around this object.
        MessageEnvelope envelope = new MessageEnvelope(this, 0b10010);
        // Обращение к MessageSupport, чтобы класс был инициализирован.
        int version = MessageSupport.version;
        return Logger.format(envelope);
    }

}
