/*
 * Answers a route query with a required availability flag, two repeated lists of Location2 points
 * and an optional AssignmentFailureReason. writeTo emits id 291 in field 1 and the flag in field
 * 2. Each metered point goes out as its own tag 3 entry, each prefiltered point as a tag 4 entry,
 * and the reason code as field 5. readField rebuilds the lists one element per tag occurrence, so
 * list order follows the order of entries in the input.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.Location2;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.logging.Logger;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class RoutePointsResponse implements Message2 {
    public Boolean routeAvailable;
    /**
     * Raw list holding Location2 elements: writeTo iterates it as Location2, and readField adds
     * only Location2.
     */
    public ArrayList meteredLocations;
    public ArrayList prefilteredLocations;
    /**
     * Optional; left null when absent or when the code read is not 1, 2 or 3.
     */
    public AssignmentFailureReason error;

    @Override
    public final boolean isInitialized() {
        return this.routeAvailable != null;
    }

    @Override
    public final int getId() {
        return 291;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel extensions) throws MessageException {
        MessageSupport.mergeFrom(this, input, extensions);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder out) {
        MessageSupport.appendTo(this, out);
        return out;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean writeType, Class type) throws IOException {
        if (type != null && !type.equals(RoutePointsResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(RoutePointsResponse.class), " does not extends ", String.valueOf(type)));
        }
        out.writeInt(1, 291);
        if (type == null || type.equals(RoutePointsResponse.class)) {
            type = null;
        }
        if (type != null) {
            return;
        }
        if (this.routeAvailable != null) {
            out.writeBoolean(2, this.routeAvailable);
        } else {
            throw new MissingFieldException("RoutePointsResponse", "routeAvailable");
        }
        // A null list and an empty list both write nothing, so after a read either one comes back
        // as null.
        if (this.meteredLocations != null) {
            Iterator<Location2> iterator = this.meteredLocations.iterator();
            while (iterator.hasNext()) {
                // Every element repeats tag 3 with no count or wrapper; for example, three points
                // produce three separate tag 3 entries.
                out.writeMessage(3, writeType, writeType ? Location2.class : null, iterator.next());
            }
        }
        if (this.prefilteredLocations != null) {
            Iterator<Location2> iterator = this.prefilteredLocations.iterator();
            while (iterator.hasNext()) {
                out.writeMessage(4, writeType, writeType ? Location2.class : null, iterator.next());
            }
        }
        // The reason is optional, so a null error is simply omitted.
        if (this.error != null) {
            out.writeEnum(5, this.error.code);
        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider stateProvider) {
        out.writeText("RoutePointsResponse{");
        if (stateProvider.isReady()) {
            out.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(out, stateProvider);
        printer.printValue(this.routeAvailable, 2, "routeAvailable*");
        printer.printList(3, "meteredLocations", this.meteredLocations);
        printer.printList(4, "prefilteredLocations", this.prefilteredLocations);
        printer.printValue(this.error, 5, "error");
        out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel extensions, int tag) throws MessageException {
        switch (tag) {
            case 2: {
                this.routeAvailable = input.readBoolean();
                return true;
            }
            case 3: {
                // The list is created on the first tag 3 entry, so a message without such entries
                // keeps meteredLocations null.
                if (this.meteredLocations == null) {
                    this.meteredLocations = new ArrayList<Location2>();
                }
                // Each entry is appended, so repeated tag 3 entries accumulate in arrival order
                // instead of replacing each other.
                this.meteredLocations.add((Location2) input.readMessage(extensions));
                return true;
            }
            case 4: {
                if (this.prefilteredLocations == null) {
                    this.prefilteredLocations = new ArrayList<Location2>();
                }
                this.prefilteredLocations.add((Location2) input.readMessage(extensions));
                return true;
            }
            case 5: {
                AssignmentFailureReason reason;
                // Codes 1, 2 and 3 map to COMPANY_NOT_MATCH, DRIVER_NOT_ASSIGNED and
                // ORDER_NOT_BEEN_STARTED_YET. Zero or any other number sets error to null, and
                // because error is optional this does not affect isInitialized.
                switch (input.readInt()) {
                    case 1: {
                        reason = AssignmentFailureReason.COMPANY_NOT_MATCH;
                        break;
                    }
                    case 2: {
                        reason = AssignmentFailureReason.DRIVER_NOT_ASSIGNED;
                        break;
                    }
                    case 3: {
                        reason = AssignmentFailureReason.ORDER_NOT_BEEN_STARTED_YET;
                        break;
                    }
                    default: {
                        reason = null;
                    }
                }
                this.error = reason;
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // Formatting is delegated to a MessageDispatcher3 built with mode 7 and rendered by
        // Logger.format.
        MessageDispatcher3 task = new MessageDispatcher3(this, 7);
        int printMode = MessageSupport.printMode;
        return Logger.format(task);
    }
}
