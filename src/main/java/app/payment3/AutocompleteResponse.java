/*
 * Extends GeoResponse with a repeated list of autocomplete hints that follows the parent's fields
 * on the wire. writeTo either passes the whole write to the parent when asked to write as another
 * class, or writes this type id as field 1 followed by writeFields. parseField claims tag 2 as one
 * hint each time it appears and hands every other tag to the parent's readField.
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
import app.logging.Logger;

public final class AutocompleteResponse extends GeoResponse {
    public ArrayList hints;

    @Override
    public void writeFields(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // A p naming this class is cleared, so the parent writes its fields and the hints follow;
        // a p naming another class reaches the parent unchanged and the return below skips the
        // hints.
        if (p != null && p.equals(AutocompleteResponse.class))
            p = null;
        super.writeFields(enc, e, p);
        if (p != null)
            return;
        // hints is a raw ArrayList cast for the loop, so an element that is not an
        // AutocompleteHint throws ClassCastException; each hint becomes its own field-2 entry.
        if (hints != null)
            for (AutocompleteHint hint : (ArrayList<AutocompleteHint>) hints)
                enc.writeMessage(2, e, e ? AutocompleteHint.class : null, hint);
    }

    @Override
    public boolean isInitialized() {
        // Always true, since no field here is checked.
        return true;
    }

    @Override
    public int getId() {
        return 671;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p) throws IOException {
        if (p != null && !p.equals(AutocompleteResponse.class))
            super.writeTo(enc, e, p);
        else {
            enc.writeInt(1, getId());
            writeFields(enc, e, p);
        }
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m) {
        final String separator = ", ";
        dst.writeText("AutocompleteResponse{");
        if (m.isReady())
            dst.writeText("..}");
        else {
            // Parent fields are printed first, then the hints list through the Formatter started
            // with the ", " separator.
            super.appendTo(dst, m);
            Formatter.begin(dst, separator, dst, m).printListField(2, "hints", hints);
            dst.writeText("}");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag)
            throws IOException {
        switch (tag) {
            case 2:
                // Created on the first hint, so hints stays null for a response that has none.
                if (hints == null)
                    hints = new ArrayList<>();
                hints.add((AutocompleteHint) dec.readMessage(extras));
                return true;
            default:
                return super.readField(dec, extras, tag);
        }
    }

    @Override
    public String toString() {
        TypedMessageWriter source = new TypedMessageWriter(this, 7);
        int flag = MessageSupport.FLAG;
        return Logger.format(source);
    }
}
