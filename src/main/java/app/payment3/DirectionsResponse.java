/*
 * Extends GeoResponse with a list of routes under message id 676. writeTo writes the id and calls
 * writeFields, which first lets the parent write its fields and then adds each route as field 2.
 * readField takes field 2 itself and hands every other number to the parent. describe prints the
 * parent's text before the routes.
 */
package app.payment3;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

public final class DirectionsResponse extends GeoResponse {
    public ArrayList routes;
    @Override
    public final void writeFields(MessageWriter w, boolean log, Class v) throws IOException {
        // A request for this exact class is treated like a request for no class, so routes are
        // written; any other class is passed to the parent and the routes are skipped.
        if (v != null && v.equals(DirectionsResponse.class)) {
            v = null;
        }
        super.writeFields(w, log, v);
        if (v == null) {
            if (routes != null) {
                for (RouteMessage route : (ArrayList<RouteMessage>) routes) {
                    w.writeMessage(2, log, log ? RouteMessage.class : null, route);
                }
            }
        }
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public int getId() {
        return 676;
    }

    @Override
    public void writeTo(MessageWriter w, boolean log, Class v) throws IOException {
        // A request for another class goes whole to the parent's writeTo, so id 676 is not written
        // on that path.
        if (v != null && !v.equals(DirectionsResponse.class)) {
            super.writeTo(w, log, v);
        } else {
            w.writeInt32(1, 676);
            writeFields(w, log, v);
        }
    }

    @Override
    public void describe(MessageBuilder output, StateProvider state) {
        output.writeText("DirectionsResponse{");
        if (state.isReady()) {
            output.writeText("..}");
        } else {
            super.appendTo(output, state);
            TextFieldPrinter format = Formatter.start(output, ", ", output, state);
            format.printList(2, "routes", routes);
            output.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel e, int t) throws IOException {
        switch (t) {
            case 2:
                // Created on the first route read, so routes stays null when none arrive.
                if (routes == null) {
                    routes = new ArrayList();
                }
                routes.add((RouteMessage) r.readMessage(e));
                return true;
            default:
                return super.readField(r, e, t);
        }
    }

    @Override public String toString() {
        TypedMessageWriter printer = new TypedMessageWriter(this, 26);
        int flags = MessageSupport.flags;
        return Logger.format(printer);
    }
}
