/*
 * Extends GeoResponse with a repeated NearbyPlace list and an optional MapProvider source, as
 * message type 681. writeFields writes the inherited fields, then each place under tag 2, then the
 * source. readField appends one place per tag-2 occurrence, decodes the source from an integer
 * code, and passes unknown tags to GeoResponse.
 */
package app.payment3;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.logging.Logger;

public final class NearbyPlacesResponse extends GeoResponse {
    public static final int ID = 681;
    public static final int PLACES_TAG = 2;
    public static final int SOURCE_TAG = 3;

    // 2. Places | OPTIONAL
    public ArrayList places;

    // 3. Source | OPTIONAL
    public MapProvider source;

    public NearbyPlacesResponse() {}

    @Override
    public final boolean hasRequiredFields() {
        return true;
    }

    @Override
    public final int getId() {
        return ID;
    }

    @Override
    public final void writeFields(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        if (baseClass != null && baseClass.equals(NearbyPlacesResponse.class)) baseClass = null;
        // The inherited fields are written before the list and the source.
        super.writeFields(mw, explicit, baseClass);
        if (baseClass == null) {
            Object a;
            a = places;
            if (a != null) {
                // Each element is written as its own tag-2 message, so three places produce three
                // tag-2 entries. An empty list writes nothing and reads back as a null places.
                for (NearbyPlace item : (ArrayList<NearbyPlace>)a) {
                    mw.writeMessage(NearbyPlacesResponse.PLACES_TAG, explicit,
                            explicit ? NearbyPlace.class : null, item);
                }
            }
            MapProvider b;
            b = source;
            if (b != null) {
                // The source goes out as its value field.
                mw.writeEnum(NearbyPlacesResponse.SOURCE_TAG, b.value);
            }
        }
    }

    @Override
    public final void write(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        if (baseClass != null && !baseClass.equals(NearbyPlacesResponse.class)) {
            super.writeTo(mw, explicit, baseClass);
            return;
        }
        mw.writeTypeId(1, ID);
        this.writeFields(mw, explicit, baseClass);
    }

    @Override
    public final void describe(MessageBuilder mb, StateProvider p) {
        mb.writeText("NearbyPlacesResponse{");

        if (p.isReady()) {
            mb.writeText("..}");
            return;
        }

        super.appendTo(mb, p);
        // No separator is written directly here; ", " is handed to the printer built by
        // Formatter.newPrinter.
        TextFieldPrinter t = Formatter.newPrinter(mb, ", ", mb, p);
        t.printList(NearbyPlacesResponse.PLACES_TAG, "places", places);
        t.printValue(source, NearbyPlacesResponse.SOURCE_TAG, "source");
        mb.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader mr, ExpandablePanel er, int tag) throws IOException {
        switch (tag) {
        case 2:
            if (places == null) {
                // The list is created on the first place, so a message without places leaves
                // places null.
                places = new ArrayList();
            }
            places.add((NearbyPlace)mr.readMessage(er));
            return true;
        case 3:
            int code;
            code = mr.readInt();
            // Decodes 0 to FOURSQUARE and 1 to GOOGLE; any other code sets source to null.
            source = code != 0 ? code != 1 ? null : MapProvider.GOOGLE : MapProvider.FOURSQUARE;
            return true;
        }
        return super.readField(mr, er, tag);
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.render(builder -> describe(builder, StateProvider.DEFAULT_MODE));
    }
}
