/*
 * Holds a route-directions request under message id 675, read field by field from wire input and
 * written back in field-number order. Waypoints, way places and avoided features are repeated
 * fields, kept in lists that are created on the first read. departureTime and trafficModel are
 * required: isComplete checks both, and writeTo throws MissingFieldException when either is null.
 * describe prints the same fields as text and marks the required ones with a star.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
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
import java.util.List;

public final class DirectionsRequest implements Message2 {
    public Long departureTime;
    public TrafficModel trafficModel;
    public TravelMode travelMode;
    public List wayPlaces;
    public ArrayList avoid;
    public ArrayList waypoints;
    /** The order the route is asked for (Dispatcher kind 1). */
    public Long orderId;
    /** The route's points, in order (Dispatcher kind 1). */
    public List points;
    @Override
    public boolean isComplete() {
        // An unrecognised traffic model code is read as null, so a request read with code 5 fails
        // this check.
        return departureTime != null && trafficModel != null;
    }

    @Override
    public int getId() {
        return 675;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel request)
            throws MessageException {
        MessageSupport.mergeFrom(this, input, request);
    }

    @Override
    public MessageBuilder encode(MessageBuilder output) {
        MessageSupport.encode(this, output);
        return output;
    }

    @Override
    public void writeTo(MessageWriter output, boolean log, Class<?> messageClass) throws IOException {
        // Any class other than this one, or null, is rejected before output starts.
        if (messageClass != null && !messageClass.equals(DirectionsRequest.class)) {
            throw new RuntimeException(DirectionsRequest.class + " does not extends " + messageClass);
        }
        output.writeInt32(1, 675);
        if (messageClass == null || messageClass.equals(DirectionsRequest.class)) {
            messageClass = null;
        }
        if (messageClass == null) {
            // Waypoints go out as field 2 ahead of the required checks, so a missing departureTime
            // throws after they are already written.
            if (waypoints != null) {
                for (Point2 waypoint : (ArrayList<Point2>) waypoints) {
                    output.writeMessage(2, log, log ? Point2.class : null, waypoint);
                }
            }
            if (departureTime != null) {
                output.writeInt64(3, departureTime);
            } else throw new MissingFieldException("DirectionsRequest", "departureTime");
            if (trafficModel != null) {
                output.writeEnum(4, trafficModel.value);
            } else throw new MissingFieldException("DirectionsRequest", "trafficModel");
            if (travelMode != null) {
                output.writeEnum(5, travelMode.value);
            }
            if (wayPlaces != null) {
                for (Place place : (List<Place>) wayPlaces) {
                    output.writeMessage(6, log, log ? Place.class : null, place);
                }
            }
            // readField stores unknown avoidance codes as null entries, and they are skipped here,
            // so fewer values can go out than the list holds; a list read from codes 1, 4, 3
            // writes only TOLLS and FERRIES.
            if (avoid != null) {
                for (RouteAvoidance avoidance : (ArrayList<RouteAvoidance>) avoid) {
                    if (avoidance != null) {
                        output.writeEnum(7, avoidance.value);
                    }
                }
            }
        }
    }

    @Override
    public void describe(MessageBuilder output, StateProvider state) {
        output.writeText("DirectionsRequest{");
        if (state.isReady()) {
            output.writeText("..}");
        } else {
            TextFieldPrinter format = new TextFieldPrinter(output, state);
            format.printList(2, "waypoints", waypoints);
            format.printValue(departureTime, 3, "departureTime*");
            format.printValue(trafficModel, 4, "trafficModel*");
            format.printValue(travelMode, 5, "travelMode");
            format.printList(6, "wayPlaces", wayPlaces);
            format.printRepeated(7, "avoid", avoid);
            output.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int field)
            throws MessageException {
        switch (field) {
            case 2:
                // The list is made on the first field-2 entry, so a request with no waypoints
                // keeps waypoints null and writes nothing for field 2.
                if (waypoints == null) {
                    waypoints = new ArrayList();
                }
                waypoints.add((Point2) input.readMessage(registry));
                return true;
            case 3:
                departureTime = input.readInt64();
                return true;
            case 4:
                // Zero is a real code here, BEST_GUESS; values above 2 or below 0 become null.
                trafficModel = (switch (input.readInt32()) {
                    case 0 -> TrafficModel.BEST_GUESS;
                    case 1 -> TrafficModel.PESSIMISTIC;
                    case 2 -> TrafficModel.OPTIMISTIC;
                    default -> null;
                });
                return true;
            case 5:
                // TravelMode.fromValue decodes this field, unlike the inline switches used for the
                // other enums.
                travelMode = TravelMode.fromValue(input.readInt32());
                return true;
            case 6:
                if (wayPlaces == null) {
                    wayPlaces = new ArrayList();
                }
                wayPlaces.add((Place) input.readMessage(registry));
                return true;
            case 7:
                if (avoid == null) {
                    avoid = new ArrayList();
                }
                // Each field-7 occurrence appends one entry, so duplicates and their order are
                // kept as read.
                avoid.add(switch (input.readInt32()) {
                    case 1 -> RouteAvoidance.TOLLS;
                    case 2 -> RouteAvoidance.HIGHWAYS;
                    case 3 -> RouteAvoidance.FERRIES;
                    default -> null;
                });
                return true;
            default:
                return false;
        }
    }

    @Override public String toString() {
        TypedMessageWriter printer = new TypedMessageWriter(this, 25);
        int flags = MessageSupport.flags;
        return Logger.format(printer);
    }
}
