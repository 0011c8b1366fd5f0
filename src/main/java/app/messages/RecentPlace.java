/*
 * Records a recently used place as message 314. It holds a required Waypoint, an optional
 * saved-place type or free-text custom type, and a required timestamp. writeTo emits the header
 * tag and then fields 2 to 5, throwing MissingFieldException for a null waypoint or timestamp.
 * readField restores one field per call, and appendFields prints a text form.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Waypoint;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class RecentPlace implements Message2 {
    public Waypoint waypoint;

    /**
     * Read back only as HOME (code 1) or WORK (code 2). Any other code becomes null, which is
     * still valid because this field is optional.
     */
    public SavedPlaceType favouriteType;

    public String customFavouriteType;

    /**
     * Boxed so absence can be detected. It is required by isValid and writeTo and is written as a
     * 64-bit integer.
     */
    public Long timestamp;

    @Override
    public boolean isValid() { return waypoint != null && timestamp != null; }
    @Override
    public int getId() { return 314; }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel extensions) throws MessageException { MessageSupport.mergeFrom(this, input, extensions); }

    @Override
    public MessageBuilder writeDebugTo(MessageBuilder output) { MessageSupport.appendDebug(this, output); return output; }

@Override
public void writeTo(MessageWriter output, boolean binary, Class unused) throws IOException {
    Class clazz = null;
    if (unused != null && !unused.equals(RecentPlace.class))
        throw new RuntimeException(StringUtils.concat(String.valueOf(RecentPlace.class), " does not extends ", String.valueOf(unused)));

    output.writeTag(1, 314);

    clazz = unused;
    if (clazz == null || clazz.equals(RecentPlace.class)) {
        clazz = null;

        // waypoint
        if (waypoint == null)
            throw new MissingFieldException("RecentPlace", "waypoint");

        output.writeMessage(2, binary, binary ? Waypoint.class : null, waypoint);

        // favouriteType
        if (favouriteType != null)
            output.writeEnum(3, favouriteType.value);

        // customFavouriteType
        if (customFavouriteType != null) {
            output.writeString(4, customFavouriteType);
        }

        // timestamp
        if (timestamp == null)
            throw new MissingFieldException("RecentPlace", "timestamp");

        output.writeInt64(5, timestamp);
    }
}

@Override
public void appendFields(MessageBuilder b, StateProvider state) {
    b.writeText("RecentPlace{");

    if (state.isReady()) {
        b.writeText("..}");
        return;
    }

    TextFieldPrinter ex = new TextFieldPrinter(b, state);

    // waypoint
    ex.writeObjectField(2, "waypoint*", waypoint);

    // favouriteType
    ex.writeValueField(favouriteType, 3, "favouriteType");


    // customFavouriteType
    ex.writeStringField(4, "customFavouriteType", customFavouriteType);

    // timestamp
    ex.writeValueField(timestamp, 5, "timestamp*");

    b.writeText("}");
}
@Override
public boolean readField(MessageReader s, ExpandablePanel extensions, int number) throws IOException {
    switch (number) {
        // waypoint
        case 2:
            waypoint = (Waypoint) s.readMessage(extensions);
            break;

        // favouriteType
        case 3:
            int value = s.readInt();
            // Example: code 2 gives WORK, while code 3 gives null. A type that reads back as an
            // unknown code is therefore dropped, and field 3 is omitted on the next write.
            switch (value) {
                case 1: favouriteType = SavedPlaceType.HOME; break;
                case 2: favouriteType = SavedPlaceType.WORK; break;
                default: favouriteType = null;
            }
            break;

        case 4:
            customFavouriteType = s.readString();
            break;

        // timestamp
        case 5:
            // The primitive long is autoboxed into the Long field, which then satisfies isValid.
            timestamp = s.readLong();
            break;

        default:
            return false;
    }

    return true;
}

    @Override
    public String toString() { return Logger.format(new PayloadWriter(this, 29)); }}
