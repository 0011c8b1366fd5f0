/*
 * Holds a latitude and longitude pair as message type 20, and both coordinates are required.
 * readField puts field 2 into latitude and field 3 into longitude, and writeTo sends them in that
 * order after the type id. describe prints them, marked required, under the label Point.
 * Construction may leave either coordinate null, but writeTo then throws.
 */
package app.payment3;

import java.io.IOException;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class Point2 implements Message2 {
    /**
     * Boxed so that null marks a missing coordinate; no range is checked here, so any double, NaN
     * included, is accepted.
     */
    public Double latitude;

    public Double longitude;

    /**
     * Either argument may be null, which leaves the point incomplete until it is filled in.
     */
    public Point2(final Double latitude, final Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Point2() {
    }

    /**
     * Returns a new Point2 that shares both Double values; Double is immutable, so reassigning a
     * coordinate on the copy never affects the original.
     */
    public final Point2 createSourcePath() {
        final Point2 copy = new Point2();
        copy.latitude = this.latitude;
        copy.longitude = this.longitude;
        return copy;
    }

    @Override
    public final boolean isComplete() {
        return this.latitude != null && this.longitude != null;
    }

    @Override
    public final int getId() {
        return 20;
    }

    @Override
    public final void readFrom(final MessageReader messageReader, final ExpandablePanel chatContainer) throws MessageException {
        MessageSupport.read(this, messageReader, chatContainer);
    }

    @Override
    public final MessageBuilder appendTo(final MessageBuilder messageBuilder) {
        MessageSupport.append(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void writeTo(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        if (clazz != null && !clazz.equals(Point2.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Point2.class), " does not extends ", String.valueOf(clazz)));
        }
        messageWriter.writeUnsigned(1, 20);
        if ((clazz != null && clazz.equals(Point2.class) ? null : clazz) != null) {
            return;
        }
        // Latitude is written before longitude is checked. A point with only latitude therefore
        // leaves the type id and field 2 in the writer when the exception, which names the type
        // Point, is thrown.
        if (this.latitude != null) {
            messageWriter.writeDouble(2, this.latitude);
            if (this.longitude != null) {
                messageWriter.writeDouble(3, this.longitude);
                return;
            }
            throw new MissingFieldException("Point", "longitude");
        }
        throw new MissingFieldException("Point", "latitude");
    }

    @Override
    public final void describe(final MessageBuilder messageBuilder, final StateProvider stateProvider) {
        // Uses the label Point, like the exceptions; when the provider reports ready it writes
        // only Point{..}.
        messageBuilder.writeText("Point{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
        }
        else {
            final TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
            textFieldPrinter.printValue(this.latitude, 2, "latitude*");
            textFieldPrinter.printValue(this.longitude, 3, "longitude*");
            messageBuilder.writeText("}");
        }
    }

    @Override
    public final boolean readField(final MessageReader messageReader, final ExpandablePanel chatContainer, final int n) throws MessageException {
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                // A repeated number overwrites the earlier coordinate; numbers other than 2 and 3
                // return false.
                this.longitude = messageReader.readDouble();
                return true;
            }
            case 2: {
                this.latitude = messageReader.readDouble();
                return true;
            }
        }
    }

    @Override
    public final String toString() {
        // Renders through describe with StateProvider.DEFAULT rather than through a writer.
        int flag = MessageSupport.INIT_FLAG;
        final MessageBuilder messageBuilder = new MessageBuilder();
        this.describe(messageBuilder, StateProvider.DEFAULT);
        return messageBuilder.toString();
    }
}
