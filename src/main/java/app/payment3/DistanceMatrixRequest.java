/*
 * Message 677 asks for distances between origins and destinations, given both as points and as
 * places, with a required departure time and traffic model and an optional travel mode and road
 * avoidances. write emits a header and then every field in tag order, repeating a tag once per
 * list element, and throws MissingFieldException when departureTime or trafficModel is null.
 * readField undoes this one tag at a time and creates each list when its first element arrives.
 * isValid, write and print (through the * suffix) treat the same two fields as required.
 */
package app.payment3;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * [Tag677]
 * Requests the distance between all possible pairs
 * of given origin and destination points.
 */
public final class DistanceMatrixRequest implements Message2 {
    /**
     * [Tag2]
     * Origin points.
     */
    public ArrayList origins;

    /**
     * [Tag3]
     * Destination points.
     */
    public ArrayList destinations;

    /**
     * [Tag4]
     */
    public Long departureTime;

    /**
     * [Tag5]
     */
    public TrafficModel trafficModel;

    /**
     * [Tag6]
     */
    public TravelMode travelMode;

    /**
     * [Tag7]
     * Origin places.
     */
    public ArrayList originPlaces;

    /**
     * [Tag8]
     * Destination places.
     */
    public ArrayList destinationPlaces;

    /**
     * [Tag9]
     * Roads to avoid in computation of routes.
     * Optional {@link Enum}-collection.
     */
    public ArrayList avoid;

    /**
     * Only departureTime and trafficModel are required; every list field may be null or empty.
     */
    @Override
    public final boolean isValid() {
        return this.departureTime != null && this.trafficModel != null;
    }

    /**
     * Message ID 677, the same number write puts in the header.
     */
    @Override
    public final int getId() {
        return 677;
    }

    /**
     * Parsing is handed to MessageSupport.read; the decoding for each tag is in readField.
     */
    @Override
    public final void readFrom(MessageReader reader, ExpandablePanel context) throws MessageException {
        MessageSupport.read(this, reader, context);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    /**
     * type must be null or this class, otherwise a RuntimeException is thrown before anything is
     * written. typed decides whether Point2 and Place elements carry their class or null.
     */
    @Override
    public final void write(MessageWriter writer, boolean typed, Class type) throws IOException {
        Class messageClass = DistanceMatrixRequest.class;
        if (type != null && !type.equals(messageClass)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(messageClass), " does not extends ", String.valueOf(type)));
        } else {
            // The header and any origin and destination points are written before the required
            // fields are checked, so a missing departureTime or trafficModel throws with those
            // entries already in the writer.
            writer.writeHeader(1, 677);
            // own fields are written only when no other class is requested
            if ((type == null || !type.equals(messageClass)) ? type == null : true) {
                // Each origin is written as its own tag-2 message, so two origins produce two
                // tag-2 entries in list order. An element that is not a Point2 throws
                // ClassCastException.
                ArrayList list = this.origins;
                if (list != null) {
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        Point2 point = (Point2) next;
                        Class fieldClass;
                        if (typed) {
                            fieldClass = Point2.class;
                        } else {
                            fieldClass = null;
                        }

                        writer.writeMessage(2, typed, fieldClass, point);
                    }
                }

                list = this.destinations;
                if (list != null) {
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        Point2 point = (Point2) next;
                        Class fieldClass;
                        if (typed) {
                            fieldClass = Point2.class;
                        } else {
                            fieldClass = null;
                        }

                        writer.writeMessage(3, typed, fieldClass, point);
                    }
                }

                // The value is unboxed and written as a long; a null value aborts the write
                // instead, because departureTime is required.
                Long departure = this.departureTime;
                if (departure != null) {
                    long departureValue = departure;
                    writer.writeLong(4, departureValue);
                } else {
                    throw new MissingFieldException("DistanceMatrixRequest", "departureTime");
                }

                TrafficModel model = this.trafficModel;
                if (model != null) {
                    // Writes the enum's value field, which readField decodes only when it is 0, 1
                    // or 2.
                    writer.writeInt(5, model.value);
                } else {
                    throw new MissingFieldException("DistanceMatrixRequest", "trafficModel");
                }

                TravelMode mode = this.travelMode;
                if (mode != null) {
                    // travelMode is optional and skipped when null; readField decodes it with
                    // TravelMode.fromValue.
                    writer.writeInt(6, mode.value);
                }

                list = this.originPlaces;
                if (list != null) {
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        Place place = (Place) next;
                        Class fieldClass;
                        if (typed) {
                            fieldClass = Place.class;
                        } else {
                            fieldClass = null;
                        }

                        writer.writeMessage(7, typed, fieldClass, place);
                    }
                }

                list = this.destinationPlaces;
                if (list != null) {
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        Place place = (Place) next;
                        Class fieldClass;
                        if (typed) {
                            fieldClass = Place.class;
                        } else {
                            fieldClass = null;
                        }

                        writer.writeMessage(8, typed, fieldClass, place);
                    }
                }

                // Each avoidance is written as one tag-9 int, and null elements are skipped. Those
                // are the nulls readField stores for unknown wire values: reading 1 and then 5
                // gives [TOLLS, null], and writing that list back emits only the TOLLS entry.
                list = this.avoid;
                if (list != null) {
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        RouteAvoidance avoidance = (RouteAvoidance) iterator.next();
                        if (avoidance != null) {
                            writer.writeInt(9, avoidance.value);
                        }
                    }
                }
            }

        }
    }

    /**
     * Prints the lists, scalar values and the avoid enum list in tag order, with a * after the
     * required names. A ready state shortens the output to the class name and "..}".
     */
    @Override
    public final void print(MessageBuilder builder, StateProvider state) {
        builder.writeText("DistanceMatrixRequest{");
        String text;
        if (state.isReady()) {
            text = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printList(2, "origins", this.origins);
            printer.printList(3, "destinations", this.destinations);
            printer.printValue(this.departureTime, 4, "departureTime*");
            printer.printValue(this.trafficModel, 5, "trafficModel*");
            printer.printValue(this.travelMode, 6, "travelMode");
            printer.printList(7, "originPlaces", this.originPlaces);
            printer.printList(8, "destinationPlaces", this.destinationPlaces);
            printer.printEnumList(9, "avoid", this.avoid);
            text = "}";
        }

        builder.writeText(text);
    }

    /**
     * Scalar tags 4, 5 and 6 assign their field and return at once. The list tags set list and
     * item, break out of the switch and share the single add at the end. Tag 1 and unknown tags
     * return false.
     */
    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int tag) throws MessageException {
        ArrayList list;
        Object item;
        TrafficModel model = null;
        int value;
        switch (tag) {
            case 1:
            default:
                return false;
            case 2:
                if (this.origins == null) {
                    this.origins = new ArrayList();
                }

                list = this.origins;
                item = (Point2) reader.readMessage(context);
                break;
            case 3:
                if (this.destinations == null) {
                    this.destinations = new ArrayList();
                }

                list = this.destinations;
                item = (Point2) reader.readMessage(context);
                break;
            case 4:
                // A repeated tag 4 overwrites the earlier departure time.
                this.departureTime = reader.readLong();
                return true;
            case 5:
                // 0 maps to BEST_GUESS, 1 to PESSIMISTIC and 2 to OPTIMISTIC. Any other value
                // leaves model null, which clears trafficModel, so isValid then fails.
                value = reader.readInt();
                if (value != 0) {
                    if (value != 1) {
                        if (value == 2) {
                            model = TrafficModel.OPTIMISTIC;
                        }
                    } else {
                        model = TrafficModel.PESSIMISTIC;
                    }
                } else {
                    model = TrafficModel.BEST_GUESS;
                }

                this.trafficModel = model;
                return true;
            case 6:
                this.travelMode = TravelMode.fromValue(reader.readInt());
                return true;
            case 7:
                if (this.originPlaces == null) {
                    this.originPlaces = new ArrayList();
                }

                list = this.originPlaces;
                item = (Place) reader.readMessage(context);
                break;
            case 8:
                if (this.destinationPlaces == null) {
                    this.destinationPlaces = new ArrayList();
                }

                list = this.destinationPlaces;
                item = (Place) reader.readMessage(context);
                break;
            case 9:
                // Unlike the message lists, tag 9 adds to its list directly and returns, so it
                // never reaches the shared add below.
                if (this.avoid == null) {
                    this.avoid = new ArrayList();
                }

                ArrayList avoidList = this.avoid;
                // 1 becomes TOLLS, 2 HIGHWAYS and 3 FERRIES. Any other value is still appended, as
                // null.
                value = reader.readInt();
                RouteAvoidance avoidance = null;
                if (value != 1) {
                    if (value != 2) {
                        if (value == 3) {
                            avoidance = RouteAvoidance.FERRIES;
                        }
                    } else {
                        avoidance = RouteAvoidance.HIGHWAYS;
                    }
                } else {
                    avoidance = RouteAvoidance.TOLLS;
                }

                avoidList.add(avoidance);
                return true;
        }

        // Reached only from tags 2, 3, 7 and 8, the cases that assign both list and item before
        // breaking.
        list.add(item);
        return true;
    }

    /**
     * The text comes from Logger.format over a TypedMessageWriter built from this message.
     */
    @Override
    public final String toString() {
        // The number 27 is passed as-is to TypedMessageWriter.
        TypedMessageWriter function = new TypedMessageWriter(this, 27);
        int flags = MessageSupport.flags;
        return Logger.format(function);
    }
}
