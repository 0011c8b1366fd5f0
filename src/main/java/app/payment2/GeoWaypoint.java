/*
 * GeoWaypoint is message 1240 and describes one waypoint. It has a required WaypointType under
 * field 1 and optional address, displayName, location and passengerDisplayName under fields 2 to
 * 5. readField maps the integer on the wire back to a WaypointType. writeTo emits the type's code
 * and skips every optional field that is null. appendTo prints the same five fields, with only
 * type marked as required.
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

public final class GeoWaypoint implements Message2 {

    public WaypointType type;
    public ApiGeoAddress address;
    public String displayName;
    public ApiGeoLocation location;
    public String passengerDisplayName;

    public GeoWaypoint() {
    }

    @Override
    public boolean isInitialized() {
        // Only type is required; all other fields may remain null.
        return type != null;
    }

    @Override
    public int getId() {
        return 1240;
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
        if (class2 != null && !class2.equals(GeoWaypoint.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(GeoWaypoint.class), " does not extends ", String.valueOf(class2)));
        }
        // The header id 1240 matches getId.
        writer.writeHeader(1, 1240);
        if (class2 == null || class2.equals(GeoWaypoint.class)) {
            class2 = null;
        }
        if (class2 == null) {
            if (this.type == null) {
                throw new MissingFieldException("ApiGeoWaypoint", "type");
            }
            // type is written as its numeric code; for example, POINT_ON_MAP goes out as 2.
            writer.writeInt(1, this.type.code);
            // Optional fields that are null are left out entirely instead of being written empty.
            if (this.address != null) {
                writer.writeMessage(2, nested, nested ? ApiGeoAddress.class : null, this.address);
            }
            if (this.displayName != null) {
                writer.writeString(3, this.displayName);
            }
            if (this.location != null) {
                writer.writeMessage(4, nested, nested ? ApiGeoLocation.class : null, this.location);
            }
            if (this.passengerDisplayName != null) {
                writer.writeString(5, this.passengerDisplayName);
            }
        }
    }

    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiGeoWaypoint{");
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fBuilder = new TextFieldPrinter(builder, provider);
            // printField receives the enum value itself, not its code.
            fBuilder.printField(this.type, 1, "type*");
            fBuilder.printMessage(2, "address", this.address);
            fBuilder.printString(3, "displayName", this.displayName);
            fBuilder.printMessage(4, "location", this.location);
            fBuilder.printString(5, "passengerDisplayName", this.passengerDisplayName);
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 1:
                // The integer is mapped back by hand: 1 to LOCATION, 2 to POINT_ON_MAP, 3 to
                // ADDRESS_POINT and 4 to OBSOLETE_TEXT_POINT. Any other value, such as 7, sets
                // type to null. The message then fails isInitialized, and writeTo throws
                // MissingFieldException for type.
                int maybeCode = reader.readInt();
                if (maybeCode == 1) {
                    this.type = WaypointType.LOCATION;
                } else if (maybeCode == 2) {
                    this.type = WaypointType.POINT_ON_MAP;
                } else if (maybeCode == 3) {
                    this.type = WaypointType.ADDRESS_POINT;
                } else if (maybeCode != 4) {
                    this.type = null;
                } else {
                    this.type = WaypointType.OBSOLETE_TEXT_POINT;
                }

                // Field 1 counts as consumed even when its code was not recognized and type ended
                // up null.
                return true;
            case 2:
                this.address = (ApiGeoAddress) reader.readMessage(registry);
                return true;
            case 3:
                this.displayName = reader.readString();
                return true;
            case 4:
                this.location = (ApiGeoLocation) reader.readMessage(registry);
                return true;
            case 5:
                this.passengerDisplayName = reader.readString();
                return true;
            // Numbers outside 1 to 5 return false.
            default:
                return false;
        }
    }


    public String toString() {
        ToStringAdapter adapter = new ToStringAdapter(26, this);
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(adapter);
    }
}
