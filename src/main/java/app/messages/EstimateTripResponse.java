/*
 * Carries a trip estimate reply as message 989, made of two repeated lists: route messages under
 * field 2 and trip estimations under field 3. writeTo emits each list element as its own entry
 * under that list's number. readField appends one element per call, so each list is rebuilt in
 * wire order. Neither list is required, so isInitialized is always true, and an instance with both
 * lists null writes only its id.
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

public final class EstimateTripResponse implements Message2 {
    /**
     * Raw list whose elements writeTo casts to RouteMessage, so an element of any other type
     * throws ClassCastException during writing.
     */
    public ArrayList estimationRoutes;
    /**
     * Elements must be TripEstimation instances for the same reason.
     */
    public ArrayList allTariffsTripEstimations;

    public EstimateTripResponse() {
    }

    @
    Override // app.protocol.Message2
    public boolean isInitialized() {
        return true;
    }

    @
    Override // app.protocol.Message2
    public int getId() {
        return 989;
    }

    @
    Override // app.protocol.Message2
    public void readFrom(MessageReader reader, ExpandablePanel extensions) throws MessageException {
        MessageSupport.readFrom(this, reader, extensions);
    }

    @
    Override // app.protocol.Message2
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.appendTo(this, builder);
        return builder;
    }

    @
    Override // app.protocol.Message2
    public void writeTo(MessageWriter writer, boolean nested, Class collectionType) throws IOException {
        if (collectionType != null && !collectionType.equals(EstimateTripResponse.class)) {
            throw new RuntimeException(String.valueOf(EstimateTripResponse.class) + " does not extends " + String.valueOf(collectionType));
        }
        writer.writeUInt(1, 989);
        // After the guard, collectionType is null or this class, so collectionType2 is always null
        // and both lists are written.
        Class collectionType2 = (collectionType == null || !collectionType.equals(EstimateTripResponse.class)) ? collectionType : null;
        if (collectionType2 == null) {
            ArrayList arrayList = this.estimationRoutes;
            // A null or empty list writes nothing. Because readField creates a list only when an
            // element arrives, an empty list comes back as null after a round trip.
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    writer.writeMessage(2, nested, nested ? RouteMessage.class : null, (RouteMessage) it.next());
                }
            }
            ArrayList arrayList2 = this.allTariffsTripEstimations;
            if (arrayList2 != null) {
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    writer.writeMessage(3, nested, nested ? TripEstimation.class : null, (TripEstimation) it2.next());
                }
            }
        }
    }

    @
    Override // app.protocol.Message2
    public void describe(MessageBuilder builder, StateProvider params) {
        String str;
        builder.writeText("EstimateTripResponse{");
        // When params reports ready, the lists are not printed and only "..}" closes the text.
        if (params.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, params);
            printer.printList(2, "estimationRoutes", this.estimationRoutes);
            printer.printList(3, "allTariffsTripEstimations", this.allTariffsTripEstimations);
            str = "}";
        }
        builder.writeText(str);
    }

    @
    Override // app.protocol.Message2
    public boolean readField(MessageReader reader, ExpandablePanel extensions, int field) {
        ArrayList arrayList;
        Object obj;
        switch (field) {
            case 2:
                // The list is created on the first element, and later field-2 entries append to
                // it; for example, three field-2 entries give a list of size 3.
                if (this.estimationRoutes == null) {
                    this.estimationRoutes = new ArrayList();
                }
                arrayList = this.estimationRoutes;
                obj = (RouteMessage) reader.readMessage(extensions);
                break;
            case 3:
                if (this.allTariffsTripEstimations == null) {
                    this.allTariffsTripEstimations = new ArrayList();
                }
                arrayList = this.allTariffsTripEstimations;
                obj = (TripEstimation) reader.readMessage(extensions);
                break;
            default:
                // Unknown numbers return false without reading anything or touching either list.
                return false;
        }
        // Both cases share this append once the switch has picked the target list and read the
        // element.
        arrayList.add(obj);
        return true;
    }

    public String toString() {
        MessageSerializer serializer = new MessageSerializer(this, 6);
        int i = MessageSupport.FLAGS;
        return Logger.format(serializer);
    }
}
