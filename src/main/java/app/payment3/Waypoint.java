/*
 * Describes one route point as message type 26: a required kind plus an optional address, display
 * name, location and passenger display name. copy builds a new Waypoint whose address is rebuilt
 * field by field, and whose nested parts come from their own copy or createSourcePath calls;
 * strings and the type enum are shared. writeTo requires type and writes its int at tag 2.
 * parseField maps that int back to a WaypointType, and describeTo renders the fields for toString.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class Waypoint implements Message2 {
    public WaypointType type;                  //2     REQUIRED
    public Address2 address;                       //3
    public String displayName;                 //4
    public Location2 location;                 //5
    public String passengerDisplayName;        //6

    /**
     * Leaves type null, so isInitialized is false and writeTo throws until type is set.
     */
    public Waypoint() {
    }

    public Waypoint(final WaypointType $type) {
        this.type = $type;
    }

    /**
     * A null address or location stays null in the copy. The copy's fields can be reassigned
     * without touching this waypoint.
     */
    public final Waypoint copy() {
        Waypoint msg = new Waypoint();
        msg.type = type;
        if(address != null) {
            Address2 data = new Address2();
            // The point is reproduced through createSourcePath rather than copy.
            if (address.point != null)
                data.point = address.point.createSourcePath();
            data.houseNumber = address.houseNumber;
            data.street = address.street;
            data.subLocality = address.subLocality;
            data.locality = address.locality;
            data.city = address.city;
            data.district = address.district;
            data.province = address.province;
            data.country = address.country;
            data.postCode = address.postCode;
            data.countryCode = address.countryCode;
            // Each nested part is checked for null first, because calling copy on a missing part
            // would throw NullPointerException.
            if (address.referenceId != null)
                data.referenceId = address.referenceId.copy();
            data.poiName = address.poiName;
            if(address.bounds != null)
                data.bounds = address.bounds.copy();
            if(address.viewPort != null)
                data.viewPort = address.viewPort.copy();
            data.premise = address.premise;
            data.formattedAddress = address.formattedAddress;
            data.placeId = address.placeId;
            msg.address = data;
        }
        msg.displayName = displayName;
        if (location != null)
            msg.location = location.copy();
        msg.passengerDisplayName = passengerDisplayName;
        return msg;
    }

    @Override
    public final boolean isInitialized() {
        // Only type is required.
        return type != null;
    }

    @Override
    public final int getId() {
        return 26;
    }

    @Override
    public final void mergeFrom(MessageReader r, ExpandablePanel $view) throws MessageException {
        MessageSupport.mergeFrom(this, r, $view);
    }

    @Override
    public final MessageBuilder appendTo(final MessageBuilder $view) {
        MessageSupport.appendTo(this, $view);
        return $view;
    }

    @Override
    public final void writeTo(final MessageWriter w, final boolean nameMode, Class parentType) throws IOException {
        if (parentType != null && !parentType.equals(Waypoint.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(Waypoint.class), " does not extends ", String.valueOf(parentType)));
        w.writeId(1, 26);
        if (parentType != null && parentType.equals(Waypoint.class)) parentType = null;
        if (parentType != null) return;
        // The id is already in w when this throws.
        if (type == null)
            throw new MissingFieldException("Waypoint", "type");
        w.writeEnum(2, type.value);
        // Address2.class and Location2.class go along only in name mode; otherwise the class
        // argument is null.
        if(address != null) w.writeMessage(3, nameMode,  nameMode?Address2.class:null, address);
        if(displayName != null) w.writeString(4, displayName);
        if(location != null) w.writeMessage(5, nameMode,  nameMode?Location2.class:null, location);
        if(passengerDisplayName != null) w.writeString(6, passengerDisplayName);
    }

    @Override
    public final void describeTo(final MessageBuilder sb, final StateProvider flags) {
        sb.writeText("Waypoint{");
        final String close;
        // Ready flags shorten the text to "Waypoint{..}".
        if (flags.isReady()) {
            close = "..}";
        } else {
            final TextFieldPrinter p = new TextFieldPrinter(sb, flags);
            p.printEnum(type, 2, "type*");
            p.printMessage(3, "address", address);
            p.printString(4,"displayName", displayName);
            p.printMessage(5, "location", location);
            p.printString(6,"passengerDisplayName", passengerDisplayName);
            close = "}";
        }
        sb.writeText(close);
    }

    @Override
    public final boolean parseField(MessageReader r, ExpandablePanel $view, int tagNo) throws IOException {
        switch (tagNo) {
            case 2: {
                final int v = r.readInt();
                // Numbers 1 to 4 map to the four WaypointType constants in declaration order.
                // Anything else, such as 5, sets type to null and leaves the waypoint
                // uninitialized.
                this.type = (v == 1) ? WaypointType.LOCATION : ((v == 2) ? WaypointType.POINT_ON_MAP : ((v == 3) ? WaypointType.ADDRESS_POINT : ((v == 4) ? WaypointType.OBSOLETE_TEXT_POINT : null)));
                break;
            }
            case 3: this.address = (Address2) r.readMessage($view); break;
            case 4: this.displayName = r.readString(); break;
            case 5: this.location = (Location2) r.readMessage($view); break;
            case 6: this.passengerDisplayName = r.readString(); break;
            default:
                // Unlisted tags return false without reading from r.
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        MessageBuilder sb = new MessageBuilder();
        // Uses the default provider, so whether any fields appear depends on its isReady result.
        describeTo(sb, StateProvider.DEFAULT);
        return sb.toString();
    }

}
