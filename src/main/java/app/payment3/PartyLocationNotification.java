/*
 * Reports a party's location as message 31: a required party id, an optional Location2 and a list
 * of reference ids, each sent as a nested message. writeTo emits the header, then field 2, field 3
 * when set, and one field 4 per reference id. parseField reads each nested message through the
 * reader and casts it to the expected type, adding one reference per field 4.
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

public final class PartyLocationNotification implements Message2 {

    /**
     * The only required field; isInitialized checks nothing else, including whether location holds
     * its own required fields.
     */
    public EntityId partyId;
    /**
     * Optional; null is left out of the output.
     */
    public Location2 location;
    /**
     * Created on the first field 4 read, so a parsed message without references has null here
     * rather than an empty list.
     */
    public java.util.ArrayList<EntityId> referenceIds;

    public PartyLocationNotification() {}

    @Override
    public boolean isInitialized() {
        if (this.partyId != null) {
            return true;
        }
        return false;
    }

    @Override
    public int getId() {
        return 31;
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
        if (fromClass != null && !fromClass.equals(PartyLocationNotification.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(PartyLocationNotification.class), " does not extends ", String.valueOf(fromClass)));
        }

        output.writeHeader(1, getId());

        // After the class check fromClass is null or this class, and both make this expression
        // null, so the fields are always written.
        if ((fromClass == null || !fromClass.equals(PartyLocationNotification.class) ? fromClass : null) == null) {
            if ((this.partyId == null)) throw new MissingFieldException("PartyLocationNotification", "partyId");

            // With polymorphic set, EntityId.class is passed as the expected type of the nested
            // message; otherwise null is passed.
            output.writeMessage(2, polymorphic, polymorphic ? EntityId.class : null, this.partyId);

            if (this.location != null) {
                output.writeMessage(3, polymorphic, polymorphic ? Location2.class : null, this.location);
            }

            if (this.referenceIds != null) {
                // The size is read once before the loop, so the list must not change while it is
                // being written.
                for (int index = 0, length = this.referenceIds.size(); index < length; index += 1) {
                    output.writeMessage(4, polymorphic, polymorphic ? EntityId.class : null, this.referenceIds.get(index));
                }
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder out, StateProvider visibleCheck) {
        out.writeText("PartyLocationNotification{");

        if (visibleCheck.isReady()) {
            out.writeText("..}");
            return;
        }

        TextFieldPrinter p = new TextFieldPrinter(out, visibleCheck);

        p.printMessage(2, "partyId*", this.partyId);

        p.printMessage(3, "location", this.location);

        p.printRepeated(4, "referenceIds", this.referenceIds);

        out.writeText("}");
    }

    @Override
    public boolean parseField(MessageReader input, ExpandablePanel envelope, int fieldId) {
        switch (fieldId) {
            case 2:
                this.partyId = (EntityId) input.readMessage(envelope);
                return true;

            case 3:
                // A later field 3 replaces the location read earlier instead of merging into it.
                this.location = (Location2) input.readMessage(envelope);
                return true;

            case 4:
                if (this.referenceIds == null) {
                    this.referenceIds = new java.util.ArrayList();
                }
                this.referenceIds.add((EntityId) input.readMessage(envelope));
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Text is produced by Logger.format over a MessageDispatcher built around this object.
        MessageDispatcher dispatcher = new MessageDispatcher(this, 0b11011);
        // Обращение к MessageSupport, чтобы класс был инициализирован.
        int version = MessageSupport.version;
        return Logger.format(dispatcher);
    }

}
