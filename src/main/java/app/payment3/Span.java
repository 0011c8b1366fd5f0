/*
 * Holds a latitude and longitude pair as a message with two required Double fields and moves it
 * between a tagged wire form and text. writeTo emits the type number under tag 1, then latitude
 * under tag 2 and longitude under tag 3. readField accepts those same two tags, and appendTo and
 * toString print them.
 */
package app.payment3;

import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class Span implements Message2 {
    public Double latitude;

    public Double longitude;

    public Span(final Double latitude, final Double longitude) {
        // The no-argument constructor does nothing, so both fields simply take the given values,
        // null included.
        this();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean isPresent() {
        // Both coordinates must be set; one alone does not count as present.
        return this.latitude != null && this.longitude != null;
    }

    @Override
    public final void decode(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.decode(this, messageReader, expandablePanel);
    }

    @Override
    public final MessageBuilder print(final MessageBuilder messageBuilder) {
        MessageSupport.print(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final int getId() {
        return 21;
    }

    @Override
    public final void writeTo(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        // Only null or Span.class passes; any other class throws before the writer is touched.
        if (clazz != null && !clazz.equals(Span.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Span.class), " does not extends ", String.valueOf(clazz)));
        }
        messageWriter.writeInt(1, 21);
        // the fields are written only when no other class was requested
        Class<? extends Message2> class1 = clazz;
        if (clazz != null && clazz.equals(Span.class)) {
            class1 = null;
        }
        if (class1 == null) {
            // Latitude is checked and written before longitude is checked, so a missing longitude
            // throws after tags 1 and 2 are already in the writer.
            if (this.latitude == null) {
                throw new MissingFieldException("Span", "latitude");
            }
            messageWriter.writeDouble(2, this.latitude);
            if (this.longitude == null) {
                throw new MissingFieldException("Span", "longitude");
            }
            messageWriter.writeDouble(3, this.longitude);
        }
    }

    @Override
    public final void appendTo(final MessageBuilder messageBuilder, final StateProvider stateProvider) {
        messageBuilder.writeText("Span{");
        // A ready provider yields Span{..} with neither coordinate printed.
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        final TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
        textFieldPrinter.printDouble(this.latitude, 2, "latitude*");
        textFieldPrinter.printDouble(this.longitude, 3, "longitude*");
        messageBuilder.writeText("}");
    }

    @Override
    public final String toString() {
        final MessageBuilder messageBuilder = new MessageBuilder();
        // Text comes straight from appendTo with the default mode, with no envelope in between.
        this.appendTo(messageBuilder, StateProvider.DEFAULT_MODE);
        return messageBuilder.toString();
    }

    @Override
    public final boolean readField(final MessageReader messageReader, final ExpandablePanel expandablePanel, final int n) throws MessageException {
        // Tags 2 and 3 each store a Double and return true; any other tag returns false and leaves
        // both fields as they were.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                this.latitude = messageReader.readDouble();
                return true;
            }
            case 3: {
                this.longitude = messageReader.readDouble();
                return true;
            }
        }
    }

    public Span() {
    }
}
