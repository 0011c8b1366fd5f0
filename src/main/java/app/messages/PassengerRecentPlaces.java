/*
 * Recent places for a passenger: an optional profile id under tag 2 and a repeated list of
 * RecentPlace entries under tag 3. Nothing is required, so isInitialized is always true. After the
 * header for id 313, writeTo simply omits whatever is null. readField sets the id and appends each
 * tag-3 entry to a lazily created list.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PassengerRecentPlaces implements Message2 {
    public EntityId profileId;
    /**
     * Raw list of RecentPlace; null until a tag-3 entry is read.
     */
    public ArrayList places;

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final int getId() {
        return 313;
    }

    @Override
    public final void readFrom(MessageReader r, ExpandablePanel m) throws MessageException {
        MessageSupport.readFrom(this, r, m);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder indent) {
        MessageSupport.appendTo(this, indent);
        return indent;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean inner, Class messageClass) throws IOException {
        if (messageClass == null || messageClass.equals(PassengerRecentPlaces.class)) {
            messageClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(PassengerRecentPlaces.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeHeader(1, 313);
        if (messageClass == null) {
            // Optional: a null profileId writes nothing instead of throwing.
            if (this.profileId != null) {
                writer.writeMessage(2, inner, inner ? EntityId.class : null, this.profileId);
            }
            // Places go out as one tag-3 message each, in list order; null and empty lists both
            // write none.
            if (this.places != null) {
                Iterator iter = this.places.iterator();
                while (iter.hasNext()) {
                    RecentPlace item = (RecentPlace) iter.next();
                    writer.writeMessage(3, inner, inner ? RecentPlace.class : null, item);
                }
            }
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider s) {
        builder.writeText("PassengerRecentPlaces{");
        if (s.isReady()) {
            builder.writeText("..}");
        } else {
            // profileId and places print without a star because neither is required on write.
            TextFieldPrinter p = new TextFieldPrinter(builder, s);
            p.printField(2, "profileId", this.profileId);
            p.printList(3, "places", this.places);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) {
        switch (tag) {
            case 2: {
                // A second tag-2 entry replaces the first.
                this.profileId = (EntityId) r.readMessage(m);
                break;
            }
            case 3: {
                // Created on first use, so a message with no places leaves this null. Each entry
                // is appended, and duplicates are kept.
                if (this.places == null) {
                    this.places = new ArrayList();
                }
                RecentPlace element = (RecentPlace) r.readMessage(m);
                this.places.add(element);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return Logger.format(new PayloadWriter(this, 13));
    }
}
