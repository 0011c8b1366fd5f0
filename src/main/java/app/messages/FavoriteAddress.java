/*
 * A message whose only required part is an Address2, with an optional EntityId, weight, title,
 * notes and lastUsedDate. mergeField fills one field per call by numbers 2 to 7. writeTo emits
 * type id 217, then the set fields in ascending number order. appendTo prints them with the
 * address starred.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

import java.io.IOException;

public final class FavoriteAddress implements Message2 {
    public EntityId favoriteAddressId;
    /**
     * Zero counts as unset: writeTo skips it, so a weight of 0 writes nothing and reads back as
     * the default 0.
     */
    public int weight;
    public String title;
    public Address2 address;
    public String notes;
    public long lastUsedDate;

    public FavoriteAddress() {
    }

    @Override
    public boolean isInitialized() {
        // Only address is checked; every other field may be absent.
        return this.address != null;
    }

    @Override
    public int getId() {
        return 217;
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
    public boolean mergeField(MessageReader message, ExpandablePanel panel, int type) throws IOException {
        // Number 1, under which writeTo puts the type id, is not read here and returns false, like
        // any number outside 2 to 7.
        switch (type) {
            case 2:
                // Each case overwrites the previous value, so a repeated number keeps only the
                // last one read.
                this.favoriteAddressId = (EntityId) message.readMessage(panel);
                return true;
            case 3:
                this.weight = message.readInt32();
                return true;
            case 4:
                this.title = message.readString();
                return true;
            case 5:
                this.address = (Address2) message.readMessage(panel);
                return true;
            case 6:
                this.notes = message.readString();
                return true;
            case 7:
                this.lastUsedDate = message.readInt64();
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return Logger.format(new MessageSerializer(this, 11));
    }

    @Override
    public void writeTo(MessageWriter message, boolean writeStrings, Class<?> supports) throws IOException {
        if (supports != null && !supports.equals(FavoriteAddress.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(FavoriteAddress.class), " does not extends ", String.valueOf(supports)));
        }
        message.writeInt(1, 217);
        // After the check above, supports is always null, so the block below always runs.
        if (supports == null || supports.equals(FavoriteAddress.class)) {
            supports = null;
        }
        if (supports == null) {
            EntityId value = this.favoriteAddressId;
            if (value != null) {
                message.writeMessage(2, writeStrings, writeStrings ? EntityId.class : null, value);
            }
            int value2 = this.weight;
            // Example: weight 5 writes field 3 with 5, while weight 0 writes nothing.
            if (value2 != 0) {
                message.writeInt(3, value2);
            }
            String value3 = this.title;
            if (value3 != null) {
                message.writeString(4, value3);
            }
            Address2 value4 = this.address;
            if (value4 != null) {
                message.writeMessage(5, writeStrings, writeStrings ? Address2.class : null, value4);
            } else {
                // When this throws, the writer has already received the type id and any set fields
                // 2 to 4.
                throw new MissingFieldException("FavoriteAddress", "address");
            }
            String value5 = this.notes;
            if (value5 != null) {
                message.writeString(6, value5);
            }
            long value6 = this.lastUsedDate;
            // Like weight, a lastUsedDate of 0 is not written and cannot be told from an unset
            // value after a round trip.
            if (value6 != 0) {
                message.writeInt64(7, value6);
            }
        }
    }

    @Override
    public void appendTo(MessageBuilder out, StateProvider provider) {
        out.writeText("FavoriteAddress{");
        // When isReady returns true, only '..}' is written and no field is printed.
        if (provider.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(out, provider);
            printer.appendObject(2, "favoriteAddressId", this.favoriteAddressId);
            printer.appendPrimitive(this.weight, 3, "weight");
            printer.appendString(4, "title", this.title);
            printer.appendObject(5, "address*", this.address);
            printer.appendString(6, "notes", this.notes);
            printer.appendPrimitive(this.lastUsedDate, 7, "lastUsedDate");
            out.writeText("}");
        }
    }
}
