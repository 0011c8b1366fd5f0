/*
 * A passenger session pairing a required Passenger under tag 3 with an optional Location2 under
 * tag 4. isInitialized checks only the passenger. This matches writeTo, which writes the header
 * for id 233, throws MissingFieldException when passenger is null and skips a null location.
 * readField restores both tags and leaves any other tag to the caller.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Location2;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class PassengerSession implements Message2 {
    public Passenger passenger;
    public Location2 location;

    @Override
    public final boolean isInitialized() {
        return this.passenger != null;
    }

    @Override
    public final int getId() {
        return 233;
    }

    @Override
    public final void readFrom(MessageReader r, ExpandablePanel m) throws MessageException {
        MessageSupport.readFrom(this, r, m);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder indent) {
        MessageSupport.appendTo(this, indent);
        return indent;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean inner, Class messageClass) throws IOException {
        // Only a null target or this class passes. messageClass is then null, so the field block
        // always runs.
        if (messageClass == null || messageClass.equals(PassengerSession.class)) {
            messageClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(PassengerSession.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeHeader(1, 233);
        if (messageClass == null) {
            // The header has already been written when this throws.
            if (this.passenger == null) {
                throw new MissingFieldException("PassengerSession", "passenger");
            }
            writer.writeMessage(3, inner, inner ? Passenger.class : null, this.passenger);
            // A null location writes nothing, so reading the result into a new instance leaves
            // location null.
            if (this.location != null) {
                writer.writeMessage(4, inner, inner ? Location2.class : null, this.location);
            }
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider s) {
        builder.writeText("PassengerSession{");
        if (s.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter p = new TextFieldPrinter(builder, s);
            // The star on passenger marks the one field that writeTo requires.
            p.printField(3, "passenger*", this.passenger);
            p.printField(4, "location", this.location);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) {
        switch (tag) {
            case 3: {
                // Repeated tags overwrite, so the last passenger read is kept.
                this.passenger = (Passenger) r.readMessage(m);
                break;
            }
            case 4: {
                this.location = (Location2) r.readMessage(m);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return Logger.format(new PayloadWriter(this, 14));
    }
}
