/*
 * Extends Area with an ordered list of Point2 vertices, sent as repeated field 2 under message
 * type 29. writeTo writes the id and then calls writeFields, which lets Area write its fields
 * before appending one entry per point. readField gathers those entries back in order.
 */
package app.payment3;

import java.io.IOException;
import java.util.ArrayList;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class Polygon extends Area {

    /**
     * Raw list of Point2; null until the first field-2 entry is read, and it may hold any number
     * of points.
     */
    public ArrayList points;

    @Override
    public final void writeFields(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        Class clazz2;
        // A clazz naming a class other than Polygon is passed on to Area.writeFields, and the
        // method returns before the points, so only the Area part is written.
        if (clazz == null || clazz.equals(Polygon.class)) {
            clazz2 = null;
        }
        else {
            clazz2 = clazz;
        }
        super.writeFields(messageWriter, b, clazz2);
        if (clazz2 != null) {
            return;
        }
        if (this.points != null) {
            for (final Point2 point : (ArrayList<Point2>) this.points) {
                messageWriter.writeMessage(2, b, b ? Point2.class : null, point);
            }
        }
    }

    @Override
    public final boolean isComplete() {
        // Always true, because the points are optional and no Area field is checked here.
        return true;
    }

    @Override
    public final int getId() {
        return 29;
    }

    @Override
    public final void writeTo(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        // Any other clazz goes to Area.writeTo, which then decides what is written.
        if (clazz == null || clazz.equals(Polygon.class)) {
            messageWriter.writeUnsigned(1, 29);
            this.writeFields(messageWriter, b, clazz);
            return;
        }
        super.writeTo(messageWriter, b, clazz);
    }

    @Override
    public final void describe(final MessageBuilder messageBuilder, final StateProvider stateProvider) {
        messageBuilder.writeText("Polygon{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        // Area's fields print first, then the points joined with ", ".
        super.printTo(messageBuilder, stateProvider);
        Formatter.withSeparator(messageBuilder, ", ", messageBuilder, stateProvider).printList(2, "points", this.points);
        messageBuilder.writeText("}");
    }

    @Override
    public final boolean readField(final MessageReader messageReader, final ExpandablePanel chatContainer, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                // Points are appended in the order read, so vertex order survives a round trip
                // through writeFields.
                if (this.points == null) {
                    this.points = new ArrayList();
                }
                this.points.add((Point2) messageReader.readMessage(chatContainer));
                return true;
            }
        }
    }

    @Override
    public final String toString() {
        final MessageDispatcher dispatcher = new MessageDispatcher(this, 25);
        int flag = MessageSupport.INIT_FLAG;
        return Logger.format(dispatcher);
    }
}
