/*
 * GeoSquare is message 1244. It carries two required nested messages: a GeoPoint under field 1 and
 * a GeoSpan under field 2. Decoding goes through MessageSupport.mergeFrom, which hands each field
 * number to readField. Encoding goes through writeTo, which writes the header and then both
 * fields, and appendTo prints them as text. isInitialized, the checks in writeTo and the starred
 * labels in appendTo all treat both fields as required.
 */
package app.payment2;

import adapter.ToStringAdapter;
import java.io.IOException;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import render.TextRenderer;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.helper.MessageWriter;

public final class GeoSquare implements Message2 {

    public GeoPoint point;
    public GeoSpan span;

    public GeoSquare() {
    }

    @Override
    public boolean isInitialized() {
        // Both fields must be non-null, so a message decoded without field 1 or field 2 stays
        // uninitialized.
        return point != null && span != null;
    }

    @Override
    public int getId() {
        return 1244;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel eRegistry) throws MessageException {
        MessageSupport.mergeFrom(this, input, eRegistry);
    }

    @Override
    public MessageBuilder encode(MessageBuilder builder) {
        MessageSupport.encodeTo(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean nested, Class class2) throws IOException {
        // Only null or GeoSquare itself is accepted as class2. Any other class throws
        // RuntimeException before the header is written.
        if (class2 != null && !class2.equals(GeoSquare.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(GeoSquare.class), " does not extends ", String.valueOf(class2)));
        }
        // The header carries 1244, the same id that getId returns.
        writer.writeHeader(1, 1244);
        if (class2 == null || class2.equals(GeoSquare.class)) {
            class2 = null;
        }
        if (class2 == null) {
            // Required fields are checked in field order after the header. A missing span is
            // therefore reported only after point has already been written.
            if (point == null) {
                throw new MissingFieldException("ApiGeoSquare", "point");
            }
            // When nested is true, the declared field type is passed along with the value;
            // otherwise null is passed.
            writer.writeMessage(1, nested, nested ? GeoPoint.class : null, point);
            if (span == null) {
                throw new MissingFieldException("ApiGeoSquare", "span");
            }
            writer.writeMessage(2, nested, nested ? GeoSpan.class : null, span);
        }
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiGeoSquare{");
        // When the provider reports ready, the body collapses to "..}" and no field is printed.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fBuilder = new TextFieldPrinter(builder, provider);
            fBuilder.printMessage(1, "point*", point);
            fBuilder.printMessage(2, "span*", span);
            builder.writeText("}");
        }
    }


    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) {
        // Each known field number replaces the previous value of that field. Any other number
        // returns false, meaning this message did not consume it.
        switch (fieldId) {
            case 1:
                point = (GeoPoint) reader.readMessage(registry);
                return true;
            case 2:
                span = (GeoSpan) reader.readMessage(registry);
                return true;
        }
        return false;
    }

    public String toString() {
        ToStringAdapter adapter = new ToStringAdapter(25, this);
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(adapter);
    }
}
