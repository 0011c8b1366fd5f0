/*
 * Message with type id 918 that carries an arrival time, an arrival distance, a repeated list of
 * DriverSession entries and a required EntityId. writeTo encodes these as numbered entries 2 to 5
 * after the id. readField decodes one numbered entry per call and returns false for numbers it
 * does not know. isInitialized and the asterisk in the text form both mark etaId as the only
 * required field. A null etaId makes writing throw MissingFieldException after fields 2 to 4 have
 * already gone to the writer.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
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
import java.util.ArrayList;
import java.util.Iterator;

public final class ClientEtaMessage implements Message2 {
    public long arriveTime;
    public long arriveDistance;
    public ArrayList driverSessions;
    public EntityId etaId;

    @Override
    public int getId() {
        return 918;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
        MessageSupport.merge(this, reader, panel);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter message, boolean inner, Class<?> target) throws IOException {
        // Only a null target or this exact class is accepted; any other class is rejected before
        // anything is written.
        if (target != null && !target.equals(ClientEtaMessage.class))
            throw new RuntimeException(ClientEtaMessage.class + " does not extends " + target);
        message.writeInt(1, 918);
        // After the guard above, this condition is always true. A target equal to this class gives
        // true directly, and otherwise the target must be null.
        if (!(target != null && target.equals(ClientEtaMessage.class)) ? target == null : true) {
            // Zero values are skipped, so a time or distance of 0 cannot be told apart from an
            // absent field; both read back as 0.
            if (this.arriveTime != 0L) {
                message.writeLong(2, this.arriveTime);
            }
            if (this.arriveDistance != 0L) {
                message.writeLong(3, this.arriveDistance);
            }
            if (this.driverSessions != null) {
                // Each list element is written as its own entry under field 4. A null or empty
                // list writes nothing.
                Iterator iterator2 = this.driverSessions.iterator();
                while (iterator2.hasNext()) {
                    DriverSession next = (DriverSession) iterator2.next();
                    // With inner set, the declared class DriverSession is passed as the target of
                    // the nested write; otherwise the target is null.
                    message.writeMessage(4, inner, !inner ? null : DriverSession.class, next);
                }
            }
            if (this.etaId != null) {
                message.writeMessage(5, inner, !inner ? null : EntityId.class, this.etaId);
            } else {
                throw new MissingFieldException("ClientEtaMessage", "etaId");
            }
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel panel, int field) throws MessageException {
        switch (field) {
            case 2:
                this.arriveTime = reader.readLong();
                break;
            case 3:
                this.arriveDistance = reader.readLong();
                break;
            case 4:
                // The list is created on the first field 4 entry, and each entry appends one
                // element. A message written with an empty list therefore reads back with a null
                // list.
                if (this.driverSessions == null) {
                    this.driverSessions = new ArrayList();
                }
                // The cast throws ClassCastException if the nested message is not a DriverSession.
                this.driverSessions.add((DriverSession) reader.readMessage(panel));
                break;
            case 5:
                this.etaId = (EntityId) reader.readMessage(panel);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String toString() {
        MessageDispatcher2 dispatcher = new MessageDispatcher2(this, 22);
        // loads MessageSupport's static state
        int flags = MessageSupport.flags;
        return Logger.render(dispatcher);
    }

    @Override
    public void appendFields(MessageBuilder builder, StateProvider policy) {
        builder.writeText("ClientEtaMessage{");
        if (policy.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, policy);
            fieldPrinter.printValue(this.arriveTime, 2, "arriveTime");
            fieldPrinter.printValue(this.arriveDistance, 3, "arriveDistance");
            fieldPrinter.printList(4, "driverSessions", this.driverSessions);
            fieldPrinter.printField(5, "etaId*", this.etaId);
            builder.writeText("}");
        }
    }

    @Override
    public boolean isInitialized() {
        return this.etaId != null;
    }
}
