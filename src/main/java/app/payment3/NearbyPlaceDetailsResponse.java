/*
 * Adds an optional Address2 to the fields inherited from GeoResponse, as message type 683. write
 * emits the type id and calls writeFields, which writes the superclass fields before the address.
 * describe likewise prints the superclass part first. readField handles tag 2 itself and hands
 * every other tag to GeoResponse.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.logging.Logger;

public final class NearbyPlaceDetailsResponse extends GeoResponse {
    public static final int ID = 683;
    public static final int ADDRESS_TAG = 2;

    // 2. Address | OPTIONAL
    public Address2 address;

    public NearbyPlaceDetailsResponse() {}

    @Override
    public final boolean hasRequiredFields() {
        // No field is required here, so this returns true without checking the inherited fields.
        return true;
    }

    @Override
    public final int getId() {
        return ID;
    }

    @Override
    public final void writeFields(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        // Once cleared, null is passed to super.writeFields and also enables the address block
        // below.
        if (baseClass != null && baseClass.equals(NearbyPlaceDetailsResponse.class)) baseClass = null;
        super.writeFields(mw, explicit, baseClass);
        if (baseClass == null) {
            if (address != null) {
                mw.writeMessage(NearbyPlaceDetailsResponse.ADDRESS_TAG, explicit,
                        explicit ? Address2.class : null, address);
            }
        }
    }

    @Override
    public final void write(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        // A baseClass naming another class is passed to GeoResponse.writeTo rather than throwing,
        // as the standalone messages do.
        if (baseClass != null && !baseClass.equals(NearbyPlaceDetailsResponse.class)) {
            super.writeTo(mw, explicit, baseClass);
            return;
        }
        mw.writeTypeId(1, ID);
        writeFields(mw, explicit, baseClass);
    }

    @Override
    public final void describe(MessageBuilder mb, StateProvider p) {
        mb.writeText("NearbyPlaceDetailsResponse{");

        if (p.isReady()) {
            mb.writeText("..}");
            return;
        }

        // Inherited fields come first. The separator after them is written whether or not address
        // is printed.
        super.appendTo(mb, p);
        mb.writeText(", ");

        Address2 a;
        StateQuery s2;
        a = address;
        s2 = p.getState(NearbyPlaceDetailsResponse.ADDRESS_TAG);
        if (!s2.isActive() && (a != null || s2.isVisible())) {
            mb.buffer.append("address");
            mb.writeText("=");
            if (a == null) {
                mb.writeText("null");
            } else
            if (s2.isLoading()) {
                mb.writeText("{..}");
            } else {
                // The nested address is described with the sub-state from getStateAt(25).
                a.describe(mb, s2.getStateAt(25));
            }
        }
        mb.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader mr, ExpandablePanel er, int tag) throws IOException {
        switch (tag) {
        case 2:
            address = (Address2)mr.readMessage(er);
            return true;
        }
        // Unknown tags fall back to GeoResponse, so its fields are read into this same object.
        return super.readField(mr, er, tag);
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.render(builder -> describe(builder, StateProvider.DEFAULT_MODE));
    }
}
