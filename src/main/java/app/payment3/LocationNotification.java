/*
 * Notification with message id 30 that wraps one required Location2 under tag 2. readField reads
 * the nested message through the reader, with the listener passed along. writeTo writes the
 * header, checks that location is set and writes it as a nested message. appendFields prints the
 * nested location using a sub-state taken from the field's display state. toString builds its text
 * through appendFields in the default mode.
 */
package app.payment3;

import java.io.IOException;
import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class LocationNotification implements Message2 {
    public Location2 location;

    public LocationNotification(Location2 value) {
        this.location = value;
    }

    public LocationNotification() {
    }

    @Override // app.message.Message2
    public boolean isInitialized() {
        // A notification built with the no-argument constructor stays uninitialized until tag 2 is
        // read or location is set.
        return this.location != null;
    }

    @Override // app.message.Message2
    public int getId() {
        return 30;
    }

    @Override // app.message.Message2
    public boolean readField(MessageReader reader, ExpandablePanel listener, int field) {
        if (field != 2) {
            return false;
        }
        // The cast fails with ClassCastException if the reader returns a message of another type.
        this.location = (Location2) reader.readMessage(listener);
        return true;
    }

    @Override // app.message.Message2
    public void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("MyLocationNotification{");
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        Location2 location2 = this.location;
        // With an active state the field is left out. A null location is printed as "null" only
        // when the state is visible. A set location prints "{..}" while loading, or else its own
        // fields. For example, a null location with a visible state gives
        // "MyLocationNotification{location*=null}".
        StateQuery state = provider.getState(2);
        if (!state.isActive()) {
            if (location2 != null || state.isVisible()) {
                builder.buffer.append("location*");
                builder.writeText("=");
                if (location2 != null) {
                    if (state.isLoading()) {
                        builder.writeText("{..}");
                    } else {
                        // The nested message is formatted with sub-state 24 taken from this
                        // field's state, not with the outer provider.
                        location2.appendFields(builder, state.getState(24));
                    }
                } else {
                    builder.writeText("null");
                }
            }
        }
        builder.writeText("}");
    }

    @Override // app.message.Message2
    public void mergeFrom(MessageReader in, ExpandablePanel listener) throws MessageException {
        MessageSupport.mergeFrom(this, in, listener);
    }

    @Override // app.message.Message2
    public MessageBuilder serializeTo(MessageBuilder out) {
        MessageSupport.serializeTo(this, out);
        return out;
    }

    @Override
    public String toString() {
        int i = MessageSupport.defaultFlags;
        MessageBuilder builder = new MessageBuilder();
        appendFields(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }

    @Override // app.message.Message2
    public void writeTo(MessageWriter out, boolean byTag, Class clazz) throws IOException {
        if (clazz != null && !clazz.equals(LocationNotification.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(LocationNotification.class), " does not extends ", String.valueOf(clazz)));
        }
        out.writeHeader(1, 30);
        // Only null or this class get past the check above, so this condition holds whenever it is
        // reached.
        if ((clazz != null && clazz.equals(LocationNotification.class) ? null : clazz) == null) {
            // The header is already written when this throws, so out holds a partial message.
            if (this.location == null) {
                throw new MissingFieldException("MyLocationNotification", "location");
            }
            // When byTag is true, Location2.class is passed as the nested target class; otherwise
            // null is passed.
            out.writeMessage(2, byTag, byTag ? Location2.class : null, this.location);
        }
    }
}
