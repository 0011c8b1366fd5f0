/*
 * Holds an ordered list of ladder levels as message 1290, with the list stored as repeated field
 * 1. writeTo emits one field-1 entry per level in list order, readField appends one level per
 * entry it receives, and appendFields prints the list through TextFieldPrinter. No field is
 * required, so isValid always returns true.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class DriverLadder implements Message2 {

    /**
     * Stays null until the first level is read. A null list and an empty list both write no
     * entries.
     */
    public ArrayList<DriverLadderLevel> ladderLevels;

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final int getId() {
        return 1290;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendUnknownFields(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean mergeNestedMessages, Class<?> extend) throws IOException {
        if (extend == null || extend.equals(DriverLadder.class)) {
            output.writeInt32(1, 1290);
            Class<?> extend2 = null;
            if (extend == null || extend.equals(DriverLadder.class)) {
                ArrayList<DriverLadderLevel> arrayList = this.ladderLevels;
                // A null list writes only the type tag. For example, a list of three levels writes
                // the tag followed by three field-1 messages.
                if (arrayList != null) {
                    Iterator<DriverLadderLevel> it = arrayList.iterator();
                    while (it.hasNext()) {
                        DriverLadderLevel next = it.next();
                        // Once set, the nested class stays DriverLadderLevel for every later
                        // element, which matches the merge flag since that flag does not change
                        // inside the loop.
                        if (mergeNestedMessages) {
                            extend2 = DriverLadderLevel.class;
                        }
                        output.writeMessage(1, mergeNestedMessages, extend2, next);
                    }
                    return;
                }
                return;
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(DriverLadder.class), " does not extends ", String.valueOf(extend)));
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider sp) {
        String str;
        builder.writeText("DriverLadder{");
        // A ready provider elides the list, printing DriverLadder{..}.
        if (sp.isReady()) {
            str = "..}";
        } else {
            new TextFieldPrinter(builder, sp).writeListField(1, "ladderLevels", this.ladderLevels);
            str = "}";
        }
        builder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int i) {
        if (i != 1) {
            return false;
        }
        // The list is created lazily on the first entry. Reading into an object that already holds
        // levels appends after them rather than replacing them; for example, two existing levels
        // plus one read give three.
        if (this.ladderLevels == null) {
            this.ladderLevels = new ArrayList<>();
        }
        this.ladderLevels.add((DriverLadderLevel) reader.readMessage(expandablePanel));
        return true;
    }

    @Override
    public final String toString() {
        MessageDispatcher source = new MessageDispatcher(this, 18);
        int flags = MessageSupport.flags;
        return Logger.format(source);
    }
}
