/*
 * Represents an autocomplete query: required input text plus an optional point, radius, locale,
 * session token and list of place types, serialised as a tagged message. writeTo writes the type
 * id as field 1, then fields 2, 3, 4, 6, 7 and a repeated field 8 in that order. parseField
 * rebuilds them tag by tag and grows the types list by one element per field-8 entry. Place types
 * travel as enum numbers: writeTo sends each element's value and readPlaceTypeFromInteger maps
 * numbers back. toString prints through describeTo in default mode.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;

public final class AutocompleteRequest implements Message2 {
    public Point2 point;
    public String input, locale, sessionToken;
    public double radius;
    public List<PlaceType> types;

    @Override
    public boolean isInitialized() {
        // Only input is required; every other field may be absent.
        return input != null;
    }

    @Override
    public int getId() {
        return 670;
    }

    @Override
    public void mergeFrom(MessageReader dec, ExpandablePanel extras)
            throws MessageException {
        MessageSupport.mergeFrom(this, dec, extras);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder dst) {
        MessageSupport.appendTo(this, dst);
        return dst;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p) throws IOException {
        // Asking to write as any class other than this one throws a RuntimeException before
        // anything is written.
        if (p != null && !p.equals(AutocompleteRequest.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(AutocompleteRequest.class), " does not extends ", String.valueOf(p)));
        enc.writeInt(1, getId());
        if (p != null && p.equals(AutocompleteRequest.class))
            p = null;
        if (p != null)
            return;
        // A null input stops the write with MissingFieldException, after the type id has already
        // gone to the encoder.
        if (input == null)
            throw new MissingFieldException("AutocompleteRequest", "input");
        enc.writeString(2, input);
        if (point != null)
            enc.writeMessage(3, e, e ? Point2.class : null, point);
        // radius is a primitive double, so 0.0 stands for unset and is never written; a parsed
        // message without field 4 keeps radius at 0.0.
        if (radius != 0.0)
            enc.writeDouble(4, radius);
        if (locale != null)
            enc.writeString(6, locale);
        if (sessionToken != null)
            enc.writeString(7, sessionToken);
        // Each place type becomes its own field-8 entry and null elements are skipped, so a list
        // of GEOCODE, null and CITIES writes two entries.
        if (types != null)
            for (PlaceType placeType : types)
                if (placeType != null)
                    enc.writeEnum(8, placeType.value);
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m)  {
        dst.writeText("AutocompleteRequest{");
        if (m.isReady())
            dst.writeText("..}");
        else {
            TextFieldPrinter p = new TextFieldPrinter(dst, m);
            p.addField(2, "input*", input);
            p.addMessage(3, "point", point);
            p.addScalar(radius, 4, "radius");
            p.addField(6, "locale", locale);
            p.addField(7, "sessionToken", sessionToken);
            p.addEnumList(8, "types", types);
            dst.writeText("}");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag)
            throws IOException {
        switch (tag) {
            case 2:
                input = dec.readString();
                return true;
            case 3:
                point = (Point2) dec.readMessage(extras);
                return true;
            case 4:
                radius = dec.readDouble();
                return true;
            case 6:
                locale = dec.readString();
                return true;
            case 7:
                sessionToken = dec.readString();
                return true;
            case 8:
                // The list is created on the first field-8 entry, so types stays null when none
                // arrive; later entries append in wire order.
                if (types == null)
                    types = new ArrayList<>();
                // A number outside 1 to 5 maps to null and is still added, so the list can hold
                // null elements; writeTo skips those when writing back.
                types.add(readPlaceTypeFromInteger(dec.readEnum()));
                return true;
            default:
                return false;
        }
    }

    // Maps a wire enum number to its place type; unknown numbers give null.
    private static PlaceType readPlaceTypeFromInteger(int value) {
        // Example: 3 gives ESTABLISHMENT, while 0 or 6 falls to the default and gives null.
        switch (value) {
            case 1:
                return PlaceType.GEOCODE;
            case 2:
                return PlaceType.ADDRESS;
            case 3:
                return PlaceType.ESTABLISHMENT;
            case 4:
                return PlaceType.REGIONS;
            case 5:
                return PlaceType.CITIES;
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        int flag = MessageSupport.FLAG;
        MessageBuilder dst = new MessageBuilder();
        describeTo(dst, StateProvider.DEFAULT_MODE);
        return dst.toString();
    }
}
