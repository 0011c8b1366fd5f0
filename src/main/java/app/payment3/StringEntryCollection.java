/*
 * Holds an optional list of StringEntry messages as message type 166. Nothing is required. write
 * emits the type id and then one nested message per element, each under tag 2. readField rebuilds
 * the list by appending each tag-2 message in the order it arrives.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.logging.Logger;
import app.util.StringUtils;

public final class StringEntryCollection implements Message2 {
    public static final int ID = 166;
    public static final int ENTRIES_TAG = 2;

    // 2. Entries | OPTIONAL
    public ArrayList entries;

    public StringEntryCollection() {}

    @Override
    public final boolean hasRequiredFields() {
        return true;
    }

    @Override
    public final int getId() {
        return ID;
    }

    @Override
    public final void readFrom(MessageReader mr, ExpandablePanel er) throws MessageException {
        MessageSupport.read(this, mr, er);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder mb) {
        MessageSupport.append(this, mb);
        return mb;
    }

    @Override
    public final void write(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        // Any baseClass other than null or this class throws before the type id is written.
        if (baseClass == null || baseClass.equals(StringEntryCollection.class)) {
            baseClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(
                    String.valueOf(StringEntryCollection.class), " does not extends ", String.valueOf(baseClass)));
        }
        mw.writeTypeId(1, ID);
        if (baseClass == null) {
            Object a;
            a = entries;
            if (a != null) {
                // Elements are written in list order. A null list and an empty list both produce
                // only the type id.
                for (StringEntry item : (ArrayList<StringEntry>)a) {
                    mw.writeMessage(StringEntryCollection.ENTRIES_TAG, explicit,
                            explicit ? StringEntry.class : null, item);
                }
            }
        }
    }

    @Override
    public final void describe(MessageBuilder mb, StateProvider p) {
        mb.writeText("StringEntryCollection{");

        if (p.isReady()) {
            mb.writeText("..}");
            return;
        }

        (new TextFieldPrinter(mb, p)).printList(StringEntryCollection.ENTRIES_TAG, "entries", entries);
        mb.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader mr, ExpandablePanel er, int tag) {
        switch (tag) {
        case 2:
            // The list is created on the first entry, so a message without tag 2 leaves entries
            // null rather than empty.
            if (entries == null) {
                entries = new ArrayList();
            }
            entries.add((StringEntry)mr.readMessage(er));
            return true;
        }
        // Any tag other than 2 returns false.
        return false;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        return Logger.render(builder -> describe(builder, StateProvider.DEFAULT_MODE));
    }
}
