/*
 * Describes one estimate as message 215: arrival time and distance, a source location, a cost with
 * a fixed-cost flag, a trip route, repeated legs, an out-of-radius flag and a rounding correction
 * amount. writeTo skips any field at its default value (zero longs, false booleans, null
 * references), and readField sets one field per number. A default therefore survives a round trip
 * by being absent. No field is required, so isInitialized is always true. Field numbers 4, 6 and 7
 * are neither written nor read.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Location2;
import app.payment3.Money;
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

public final class Estimation implements Message2 {
    public long arriveTime;
    public long arriveDistance;
    public Location2 sourceLocation;
    public boolean fixedCost;
    public Money cost;
    public RouteMessage tripRoute;
    /**
     * Raw list of EstimationLeg; a null or empty list writes nothing and reads back as null.
     */
    public ArrayList estimationLegs;
    public boolean outOfWorkingRadius;
    public Money roundingCorrectionValue;

    public Estimation() {
    }

    @
    Override // app.protocol.Message2
    public boolean isInitialized() {
        return true;
    }

    @
    Override // app.protocol.Message2
    public int getId() {
        return 215;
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
        if (collectionType != null && !collectionType.equals(Estimation.class)) {
            throw new RuntimeException(String.valueOf(Estimation.class) + " does not extends " + String.valueOf(collectionType));
        }
        writer.writeUInt(1, 215);
        Class collectionType2 = (collectionType == null || !collectionType.equals(Estimation.class)) ? collectionType : null;
        if (collectionType2 == null) {
            long j = this.arriveTime;
            // A zero is not written, so readField never sees field 2 and arriveTime stays 0; for
            // example, a value of 0 round-trips as 0 with no entry for it.
            if (j != 0) {
                writer.writeLong(2, j);
            }
            long j2 = this.arriveDistance;
            if (j2 != 0) {
                writer.writeLong(3, j2);
            }
            Location2 location2 = this.sourceLocation;
            if (location2 != null) {
                writer.writeMessage(5, nested, nested ? Location2.class : null, location2);
            }
            boolean z = this.fixedCost;
            // Only true is written; false is the value left when the field is absent.
            if (z) {
                writer.writeBool(8, z);
            }
            Money money = this.cost;
            if (money != null) {
                writer.writeMessage(9, nested, nested ? Money.class : null, money);
            }
            RouteMessage routeMessage = this.tripRoute;
            if (routeMessage != null) {
                writer.writeMessage(10, nested, nested ? RouteMessage.class : null, routeMessage);
            }
            ArrayList arrayList = this.estimationLegs;
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                // Each leg becomes its own entry under number 11, cast to EstimationLeg, so an
                // element of another type throws ClassCastException.
                while (it.hasNext()) {
                    writer.writeMessage(11, nested, nested ? EstimationLeg.class : null, (EstimationLeg) it.next());
                }
            }
            boolean z2 = this.outOfWorkingRadius;
            if (z2) {
                writer.writeBool(12, z2);
            }
            Money money2 = this.roundingCorrectionValue;
            if (money2 != null) {
                writer.writeMessage(13, nested, nested ? Money.class : null, money2);
            }
        }
    }

    @
    Override // app.protocol.Message2
    public void describe(MessageBuilder builder, StateProvider params) {
        String str;
        builder.writeText("Estimation{");
        // When params reports ready, no field is printed and "..}" closes the text.
        if (params.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, params);
            // Primitive fields are boxed here so they can go to printValue alongside the
            // object-typed fields.
            printer.printValue(Long.valueOf(this.arriveTime), 2, "arriveTime");
            printer.printValue(Long.valueOf(this.arriveDistance), 3, "arriveDistance");
            printer.printMessage(5, "sourceLocation", this.sourceLocation);
            printer.printValue(Boolean.valueOf(this.fixedCost), 8, "fixedCost");
            printer.printMessage(9, "cost", this.cost);
            printer.printMessage(10, "tripRoute", this.tripRoute);
            printer.printList(11, "estimationLegs", this.estimationLegs);
            printer.printValue(Boolean.valueOf(this.outOfWorkingRadius), 12, "outOfWorkingRadius");
            printer.printMessage(13, "roundingCorrectionValue", this.roundingCorrectionValue);
            str = "}";
        }
        builder.writeText(str);
    }

    @
    Override // app.protocol.Message2
    public boolean readField(MessageReader reader, ExpandablePanel extensions, int field) throws MessageException {
        // Field 2 is handled at the bottom: every other number is dispatched inside this branch,
        // and only 2 falls through to the arriveTime read.
        if (field != 2) {
            if (field == 3) {
                this.arriveDistance = reader.readLong();
                return true;
            } else if (field == 5) {
                this.sourceLocation = (Location2) reader.readMessage(extensions);
                return true;
            } else {
                switch (field) {
                    case 8:
                        this.fixedCost = reader.readBool();
                        return true;
                    case 9:
                        this.cost = (Money) reader.readMessage(extensions);
                        return true;
                    case 10:
                        this.tripRoute = (RouteMessage) reader.readMessage(extensions);
                        return true;
                    case 11:
                        // The list is created lazily, so repeated field-11 entries accumulate in
                        // arrival order.
                        if (this.estimationLegs == null) {
                            this.estimationLegs = new ArrayList();
                        }
                        this.estimationLegs.add((EstimationLeg) reader.readMessage(extensions));
                        return true;
                    case 12:
                        this.outOfWorkingRadius = reader.readBool();
                        return true;
                    case 13:
                        this.roundingCorrectionValue = (Money) reader.readMessage(extensions);
                        return true;
                    default:
                        // Numbers 1, 4, 6, 7 and anything above 13 return false.
                        return false;
                }
            }
        }
        // Reached only when the field number is 2.
        this.arriveTime = reader.readLong();
        return true;
    }

    public String toString() {
        // The text comes from Logger.format over a MessageSerializer wrapping this message.
        MessageSerializer serializer = new MessageSerializer(this, 7);
        int i = MessageSupport.FLAGS;
        return Logger.format(serializer);
    }
}
