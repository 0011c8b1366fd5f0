/*
 * A message of optional settings: int and long limits, a Location2, a long debugLocationsUntil and
 * two repeated lists. No field is required, so isInitialized always returns true and writeTo has
 * no MissingFieldException path. mergeField reads one field per call and appends to a list for the
 * repeated numbers 6 and 9. writeTo emits type id 307 and then every set field in ascending number
 * order.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Location2;
import app.payment3.GeoService;
import app.payment3.ProfileDocument;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

import java.io.IOException;
import java.util.ArrayList;

public final class PassengerProfileExtra implements Message2 {
    public int autocompleteRequestMinLength;
    public long autocompleteRequestMinDelay;
    /**
     * Repeated field 9, created on the first element read, so it stays null rather than empty when
     * none arrived.
     */
    public ArrayList<ProfileDocument> companyDocuments;
    public long debugLocationsUntil;
    public Location2 lastLocation;
    public int maxWaypointsCount;
    /**
     * Repeated field 6 holding GeoService constants, created lazily the same way.
     */
    public ArrayList<GeoService> usePlatformGeoServices;

    public PassengerProfileExtra() {
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getId() {
        return 307;
    }

    @Override
    public void mergeFrom(MessageReader message, ExpandablePanel panel) throws MessageException {
        MessageSupport.merge(this, message, panel);
    }

    @Override
    public MessageBuilder printTo(MessageBuilder out) {
        MessageSupport.print(this, out);
        return out;
    }

    @Override
    public boolean mergeField(MessageReader message, ExpandablePanel panel, int type) throws MessageException {
        switch (type) {
            case 3:
                this.lastLocation = (Location2) message.readMessage(panel);
                return true;
            case 4:
                this.debugLocationsUntil = message.readInt64();
                return true;
            // Number 5 falls through to default, so like 1, 2 and any unknown number it returns
            // false and is not stored.
            case 5:
            default:
                return false;
            case 6:
                // Each field 6 occurrence adds one element, so three occurrences give a three-item
                // list in read order; later reads never clear it.
                if (this.usePlatformGeoServices == null) {
                    this.usePlatformGeoServices = new ArrayList();
                }
                // The int goes through GeoService.fromId and the result is added as returned;
                // writeTo skips null entries.
                this.usePlatformGeoServices.add(GeoService.fromId(message.readInt32()));
                return true;
            case 7:
                this.autocompleteRequestMinLength = message.readInt32();
                return true;
            case 8:
                this.autocompleteRequestMinDelay = message.readInt64();
                return true;
            case 9:
                if (this.companyDocuments == null) {
                    this.companyDocuments = new ArrayList();
                }
                // Documents are appended in arrival order, one per field 9 occurrence.
                this.companyDocuments.add((ProfileDocument) message.readMessage(panel));
                return true;
            case 10:
                this.maxWaypointsCount = message.readInt32();
                return true;
        }
    }

    @Override
    public String toString() {
        return Logger.format(new PayloadWriter(this, 10));
    }

    @Override
    public void writeTo(MessageWriter message, boolean writeStrings, Class<?> supports) throws IOException {
        if (supports != null && !supports.equals(PassengerProfileExtra.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(PassengerProfileExtra.class), " does not extends ", String.valueOf(supports)));
        }
        message.writeInt(1, 307);
        // After the check above, supports is always null, so the block below always runs.
        if (supports == null || supports.equals(PassengerProfileExtra.class)) {
            supports = null;
        }
        if (supports == null) {
            ArrayList<GeoService> array;
            Location2 value = this.lastLocation;
            if (value != null) {
                message.writeMessage(3, writeStrings, writeStrings ? Location2.class : null, value);
            }
            long value2 = this.debugLocationsUntil;
            // Zero means unset for every scalar here: 0 is skipped and reads back as the default
            // 0, while 5 would write field 4 with 5.
            if (value2 != 0) {
                message.writeInt64(4, value2);
            }
            array = this.usePlatformGeoServices;
            if (array != null) {
                for (GeoService value3 : array) {
                    // Null entries are skipped, so a list of one constant and one null writes a
                    // single field 6.
                    if (value3 != null) {
                        message.writeEnum(6, value3.value);
                    }
                }
            }
            int value4 = this.autocompleteRequestMinLength;
            if (value4 != 0) {
                message.writeInt(7, value4);
            }
            long value5 = this.autocompleteRequestMinDelay;
            if (value5 != 0) {
                message.writeInt64(8, value5);
            }
            ArrayList<ProfileDocument> array2 = this.companyDocuments;
            if (array2 != null) {
                for (ProfileDocument value6 : array2) {
                    // Each document becomes its own field 9, and the class is passed only when
                    // writeStrings is true.
                    message.writeMessage(9, writeStrings, writeStrings ? ProfileDocument.class : null, value6);
                }
            }
            int value7 = this.maxWaypointsCount;
            if (value7 != 0) {
                message.writeInt(10, value7);
            }
        }
    }

    @Override
    public void appendTo(MessageBuilder out, StateProvider provider) {
        out.writeText("PassengerProfileExtra{");
        // When isReady returns true, only '..}' is written and no field is printed.
        if (provider.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(out, provider);
            printer.appendObject(3, "lastLocation", this.lastLocation);
            printer.appendPrimitive(this.debugLocationsUntil, 4, "debugLocationsUntil");
            // The enum list goes through appendField while the message list uses appendList; no
            // name is starred since nothing is required.
            printer.appendField(6, "usePlatformGeoServices", this.usePlatformGeoServices);
            printer.appendPrimitive(this.autocompleteRequestMinLength, 7, "autocompleteRequestMinLength");
            printer.appendPrimitive(this.autocompleteRequestMinDelay, 8, "autocompleteRequestMinDelay");
            printer.appendList(9, "companyDocuments", this.companyDocuments);
            printer.appendPrimitive(this.maxWaypointsCount, 10, "maxWaypointsCount");
            out.writeText("}");
        }
    }
}
