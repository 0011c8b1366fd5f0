/*
 * Defines a response message with type id 298 that holds a list of RouteMessage entries, sent as
 * repeated tag 2. writeTo checks the target class, writes the id under tag 1 and then one tag 2
 * entry per route. readField appends each tag 2 it reads to the list, and appendFields prints the
 * list.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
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
import app.util.StringUtils;
import app.helper.MessageWriter;

@SuppressWarnings("unused")
public final class TripRouteVariantsResponse implements Message2 {

    /**
     * A null list and an empty list both produce no tag 2 entries. A read with no routes leaves
     * this null.
     */
    public ArrayList<RouteMessage> routes;

    @Override
    public final boolean isValid() {
        // No field is required, so every instance passes, including one whose list is null.
        return true;
    }

    @Override
    public final int getId() {
        return 298;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel registry) throws MessageException {
        MessageSupport.merge(this, input, registry);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean embedded, Class<?> targetClass) throws IOException {

        // A non-null class other than this one throws before anything is written.
        if (targetClass != null) {
            if (!targetClass.equals(TripRouteVariantsResponse.class)) {
                throw new RuntimeException(StringUtils.concat(String.valueOf(TripRouteVariantsResponse.class), " does not extends ", String.valueOf(targetClass)));
            }
        }

        output.writeInt(1, 298);

        // Fields are written only when no subclass is targeted
        if ((targetClass == null || targetClass.equals(TripRouteVariantsResponse.class) ? (Class<?>) null : targetClass) == null) {

            {
                Object list = this.routes;
                if (list != null) {
                    // Routes are written in list order and read back in arrival order, so the
                    // order survives a round trip.
                    for (Object obj : (ArrayList<?>) list) {
                        output.writeMessage(2, embedded, embedded ? RouteMessage.class : null, (Message2) obj);
                    }
                }
            }

        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider state) {
        out.writeText("TripRouteVariantsResponse{");
        // In the ready state only "..}" is printed. Otherwise the routes list is printed under tag
        // 2.
        if (state.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter text = new TextFieldPrinter(out, state);
            {
                text.printList(2, "routes", this.routes);
            }
            out.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int tag) {
        switch (tag) {
            case 2: {
                ArrayList<RouteMessage> list = this.routes;
                if (list == null) {
                    // The list is created on the first tag 2. Later tags, including those from a
                    // second merge into the same object, append to it.
                    this.routes = list = (ArrayList<RouteMessage>) new ArrayList<RouteMessage>();
                }
                list.add((RouteMessage) input.readMessage(registry));
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        // Formatting goes through Logger.format with a MessageDispatcher3 wrapping this message.
        MessageDispatcher3 dispatcher = new MessageDispatcher3(this, 26);
        int mode = MessageSupport.formatMode;
        return Logger.format(dispatcher);
    }
}
