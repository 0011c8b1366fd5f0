/*
 * Message 678 answers a DistanceMatrixRequest by extending GeoResponse with a repeated list of
 * Distance entries under tag 2. write emits the header and calls writeFields, which writes the
 * inherited fields through super.writeFields before the distances; for any other requested type,
 * write passes the call to super.writeTo instead. readField claims tag 2 and sends every other tag
 * to GeoResponse, and print appends the inherited text before the distances.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.format2.Formatter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * [Tag678]
 * Response to a {@link DistanceMatrixRequest}.
 */
public final class DistanceMatrixResponse extends GeoResponse {

    public ArrayList distances;

    /**
     * A type equal to this class is cleared to null before super is called. Distances are written
     * only when type ends up null, each as a separate tag-2 message in list order.
     */
    @Override
    public final void writeFields(MessageWriter writer, boolean typed, Class type) throws IOException {
        Class messageClass = DistanceMatrixResponse.class;
        if (type != null && type.equals(messageClass)) {
            type = null;
        }

        super.writeFields(writer, typed, type);
        if (type == null) {
            ArrayList list = this.distances;
            if (list != null) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Distance distance = (Distance) next;
                    Class fieldClass;
                    if (typed) {
                        fieldClass = Distance.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(2, typed, fieldClass, distance);
                }

            }
        }
    }

    /**
     * Always true: this override checks no fields and does not call super.isValid.
     */
    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final int getId() {
        return 678;
    }

    /**
     * For a null type or this class, the header and all fields are written here; any other type is
     * passed to super.writeTo, which decides how to handle it.
     */
    @Override
    public final void write(MessageWriter writer, boolean typed, Class type) throws IOException {
        Class messageClass = DistanceMatrixResponse.class;
        if (type == null || type.equals(messageClass)) {
            writer.writeHeader(1, 678);
            this.writeFields(writer, typed, type);
        } else {
            super.writeTo(writer, typed, type);
        }

    }

    @Override
    public final void print(MessageBuilder builder, StateProvider state) {
        builder.writeText("DistanceMatrixResponse{");
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            // Inherited fields print first, then Formatter.startFields, given ", " as its
            // separator argument, prints the distances list.
            super.appendTo(builder, state);
            Formatter.startFields(builder, ", ", builder, state).printList(2, "distances", this.distances);
            builder.writeText("}");
        }

    }

    /**
     * Tag 2 is appended to distances, and the list is created on first use, so repeated tags
     * accumulate in arrival order; every other tag is left to GeoResponse.
     */
    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int tag) throws IOException {
        if (tag != 2) {
            return super.readField(reader, context, tag);
        } else {
            if (this.distances == null) {
                this.distances = new ArrayList();
            }

            this.distances.add((Distance) reader.readMessage(context));
            return true;
        }
    }

    /**
     * The text comes from Logger.format over a TypedMessageWriter for this message.
     */
    @Override
    public final String toString() {
        TypedMessageWriter function = new TypedMessageWriter(this, 28);
        int flags = MessageSupport.flags;
        return Logger.format(function);
    }
}
