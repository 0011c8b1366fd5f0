/*
 * Message with type id 1505 that holds two repeated lists: TripEstimation entries under field 1
 * and RouteMessage entries under field 2. Writing emits one nested entry per element after the
 * type id. Reading appends one element per entry and creates each list on first use. Neither field
 * is required, so isInitialized always returns true and writing has no required-field check.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.RouteMessage;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class OrderPreparationData implements Message2 {
    public ArrayList allTariffsTripEstimations;
    public ArrayList estimationRoutes;

    @Override
    public int getId() {
        return 1505;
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
        // Only a null target or this exact class is accepted; any other class throws before
        // anything is written.
        if (target != null && !target.equals(OrderPreparationData.class))
            throw new RuntimeException(OrderPreparationData.class + " does not extends " + target);
        message.writeInt(1, 1505);
        // After the guard above, this condition is always true, since the target is either null or
        // this class.
        if (!(target != null && target.equals(OrderPreparationData.class)) ? target == null : true) {
            // Elements are written in list order, so the appends in readField rebuild each list in
            // the same order. A null or empty list writes nothing and reads back as null.
            if (this.allTariffsTripEstimations != null) {
                Iterator iterator2 = this.allTariffsTripEstimations.iterator();
                while (iterator2.hasNext()) {
                    TripEstimation next = (TripEstimation) iterator2.next();
                    // With inner set, the element class is passed as the nested target; otherwise
                    // the target is null.
                    message.writeMessage(1, inner, !inner ? null : TripEstimation.class, next);
                }
            }
            if (this.estimationRoutes != null) {
                Iterator iterator3 = this.estimationRoutes.iterator();
                while (iterator3.hasNext()) {
                    RouteMessage next2 = (RouteMessage) iterator3.next();
                    message.writeMessage(2, inner, !inner ? null : RouteMessage.class, next2);
                }
            }
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel panel, int field) {
        switch (field) {
            case 1:
                // The list is created lazily on the first entry, so a message with no field 1
                // entries keeps a null list rather than an empty one.
                if (this.allTariffsTripEstimations == null) {
                    this.allTariffsTripEstimations = new ArrayList();
                }
                this.allTariffsTripEstimations.add((TripEstimation) reader.readMessage(panel));
                break;
            case 2:
                if (this.estimationRoutes == null) {
                    this.estimationRoutes = new ArrayList();
                }
                // The cast throws ClassCastException if the nested message is not a RouteMessage.
                this.estimationRoutes.add((RouteMessage) reader.readMessage(panel));
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String toString() {
        PayloadWriter writer = new PayloadWriter(this, 3);
        // loads MessageSupport's static state
        int flags = MessageSupport.flags;
        return Logger.render(writer);
    }

    @Override
    public void appendFields(MessageBuilder builder, StateProvider policy) {
        builder.writeText("OrderPreparationData{");
        // When the policy reports ready, only OrderPreparationData{..} is written and the lists
        // are not printed.
        if (policy.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, policy);
            fieldPrinter.printList(1, "allTariffsTripEstimations", this.allTariffsTripEstimations);
            fieldPrinter.printList(2, "estimationRoutes", this.estimationRoutes);
            builder.writeText("}");
        }
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
