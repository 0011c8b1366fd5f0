/*
 * Holds one autocomplete suggestion as a message with a type id, three required fields (placeId,
 * displayName, isPoi) and two optional ones (addressString, address), and converts it to and from
 * a field-tagged wire form and to text. writeTo emits the type id as field 1 and then fields 2 to
 * 6 in tag order. parseField fills the same fields back by tag as the shared
 * MessageSupport.mergeFrom loop passes each tag to it. describeTo marks the required fields with
 * an asterisk when printing.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;
import app.logging.Logger;

public final class AutocompleteHint implements Message2 {
    public Boolean isPoi;
    public Address2 address;
    public String placeId, displayName, addressString;

    @Override
    public boolean isInitialized() {
        // True only when all three required fields are set; addressString and address may stay
        // null.
        return placeId != null && displayName != null && isPoi != null;
    }

    @Override
    public int getId() {
        // Fixed type id, written as field 1 by writeTo ahead of every other field.
        return 669;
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
        // A non-null p names the class to write as; this class has no parent message to pass the
        // write to, so any class other than itself is rejected.
        if (p != null && !p.equals(AutocompleteHint.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(AutocompleteHint.class), " does not extends ", String.valueOf(p)));
        enc.writeInt(1, getId());
        // Clearing p when it names this class lets the field writes below run, the same as a null
        // p.
        if (p != null && p.equals(AutocompleteHint.class))
            p = null;
        if (p != null)
            return;
        // Missing required fields throw MissingFieldException instead of being skipped, while
        // optional fields are just left out when null; the type id has already been written by the
        // time this throws.
        if (placeId == null)
            throw new MissingFieldException("AutocompleteHint", "placeId");
        enc.writeString(2, placeId);
        if (displayName == null)
            throw new MissingFieldException("AutocompleteHint", "displayName");
        enc.writeString(3, displayName);
        if (addressString != null)
            enc.writeString(4, addressString);
        if (isPoi == null)
            throw new MissingFieldException("AutocompleteHint", "isPoi");
        enc.writeBool(5, isPoi);
        if (address != null)
            enc.writeMessage(6, e, e ? Address2.class : null, address);
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m)  {
        dst.writeText("AutocompleteHint{");
        // When the provider reports ready, only a "..}" placeholder follows the name and no field
        // is printed.
        if (m.isReady())
            dst.writeText("..}");
        else {
            TextFieldPrinter p = new TextFieldPrinter(dst, m);
            p.addField(2, "placeId*", placeId);
            p.addField(3, "displayName*", displayName);
            p.addField(4, "addressString", addressString);
            p.addScalar(isPoi, 5, "isPoi*");
            p.addMessage(6, "address", address);
            dst.writeText("}");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag)
            throws IOException {
        // Returns true when the tag belongs to this message; any other tag, including 1 that
        // writeTo uses for the type id, gives false.
        switch (tag) {
            case 2:
                placeId = dec.readString();
                return true;
            case 3:
                displayName = dec.readString();
                return true;
            case 4:
                addressString = dec.readString();
                return true;
            case 5:
                isPoi = dec.readBool();
                return true;
            case 6:
                // The nested message is read through extras and then cast, so a field 6 holding
                // another message type raises ClassCastException.
                address = (Address2) dec.readMessage(extras);
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // Text comes from the logger formatting a TypedMessageWriter wrapper rather than from
        // describeTo.
        TypedMessageWriter source = new TypedMessageWriter(this, 6);
        int flag = MessageSupport.FLAG;
        return Logger.format(source);
    }
}
